package com.dalvafen.modulelogin.base.activity;

import com.bravora.commonutils.base.CommonActivity;

/**
 * Base of the login module's screens: the ODM configuration and the shared strings come from
 * CommonActivity.
 */
public class BaseActivity extends CommonActivity {
}
