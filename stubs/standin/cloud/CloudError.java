// Part of the cloud service stand-in (see CloudServer): a refused call and the codes the app handles.
package standin.cloud;

import com.google.gson.JsonObject;

class CloudError extends RuntimeException {
    static final int MISSING = 3001;          // a parameter is missing or malformed
    static final int BAD_TOKEN = 3002;        // unknown or expired access token
    static final int UNKNOWN = 3004;          // a request of a shape no call takes
    static final int NO_ACCOUNT = 3201;       // no such account
    static final int ACCOUNT_EXISTS = 3203;   // the account is already registered
    static final int WRONG_PASSWORD = 3208;   // the password does not match the account
    static final int PHONE_TAKEN = 3215;      // the phone or mail is bound to another account
    static final int WRONG_CODE = 3217;       // the verification code is wrong
    static final int TOO_OFTEN = 3222;        // a new code was asked for within a minute
    static final int ALREADY_BOUND = 3230;    // the account already has a phone or mail bound
    static final int BAD_VERIFY_TOKEN = 3232; // unknown verification token, or used up
    static final int NO_DEVICE = 3303;        // no such device (cloud id)
    static final int DEVICE_EXISTS = 3304;    // the device is already in the account
    static final int NOT_OWNER = 3305;        // the device or group is not in the account
    static final int NO_GROUP = 3306;         // no such group
    static final int QR_INVALID = 3520;       // unknown share QR token
    static final int QR_EXPIRED = 3522;       // the share QR token has expired
    static final int SHARE_OWN = 3524;        // a device cannot be shared with its owner
    static final int SHARE_REPEAT = 3525;     // the device is already shared with this account
    static final int SHARE_GONE = 3526;       // the shared device no longer exists
    static final int NO_PLAN = 3701;          // no such cloud plan in the account
    static final int PROMOTION_PLAN = 3702;   // a trial plan cannot be moved to another device
    static final int PLAN_BOUND = 3703;       // the plan is already bound to a channel
    static final int TRIAL_USED = 3704;       // the channel has had its trial
    static final int NO_ORDER = 3710;         // no such order
    static final int NO_SIM = 3801;           // unknown 4G card

    final int code;

    CloudError(int code, String description) {
        super(description);
        this.code = code;
    }

    String toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("error_description", getMessage());
        return o.toString();
    }
}
