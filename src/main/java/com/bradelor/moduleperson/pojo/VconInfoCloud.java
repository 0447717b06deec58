package com.bradelor.moduleperson.pojo;

import java.util.List;

/** A camera's answer about its cloud upload: per channel, whether it uploads and what (type). */
public class VconInfoCloud {
    private IPCamBean IPCam;

    public IPCamBean getIPCam() {
        return IPCam;
    }

    public static class IPCamBean {
        private OsscloudSettingBean OsscloudSetting;

        public OsscloudSettingBean getOsscloudSetting() {
            return OsscloudSetting;
        }
    }

    public static class OsscloudSettingBean {
        private List<UploadBean> Upload;

        public List<UploadBean> getUpload() {
            return Upload;
        }
    }

    public static class UploadBean {
        private boolean Enabled;
        /** What is uploaded: 0 and 2 are recordings started by motion detection. */
        private int Type;

        public boolean isEnabled() {
            return Enabled;
        }

        public int getType() {
            return Type;
        }
    }
}
