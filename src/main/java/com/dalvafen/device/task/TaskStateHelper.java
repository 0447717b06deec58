package com.dalvafen.device.task;

/** The states a failed step records with its tag (DeviceTaskManager.genErrorCode). */
public class TaskStateHelper {

    public static class COMMON {
        public static final int TIMEOUT = 1;
        public static final int NO_NETWORK = 2;
    }

    /** Talking to the device itself. */
    public static class VCON {
        public static final int AUTH_FAILED = 10;
    }

    public static class CONNECT {
        public static final int AUTH_FAILED = 20;
        public static final int FAILED = 21;
    }

    public static class BLUETOOTH {
        public static final int INTERRUPT = 30;
        public static final int SEND_FAILED = 31;
        public static final int NO_RESPONSE = 32;
        public static final int RECEIVE_ERROR = 33;
    }
}
