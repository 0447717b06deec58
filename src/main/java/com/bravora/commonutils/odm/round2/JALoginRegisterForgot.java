package com.bravora.commonutils.odm.round2;

/**
 * Login, register and forgotten-password options.
 */
public class JALoginRegisterForgot {
    private LoginBean login;

    public LoginBean getLogin() {
        return login;
    }

    public static class LoginBean {
        /** When set the app runs in experience (local) mode only and never shows the login. */
        private boolean forbiddenLoginMode;

        public boolean isForbiddenLoginMode() {
            return forbiddenLoginMode;
        }
    }
}
