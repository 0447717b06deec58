package com.bravora.modulemain.activity.display;

import com.chenenyu.router.annotation.Route;

/**
 * A group's live view under its other route: the same screen as GroupDisplayActivityV2.
 */
@Route("com.bravora.modulemain.activity.display.GroupDisplayActivity")
public class GroupDisplayActivity extends GroupDisplayActivityV2 {
}
