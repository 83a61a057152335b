package com.valtafen.etclibrary.entity;

/**
 * 身份证人像面识别结果
 */
public class AppSdkOCRIDCardFront {
    private String fileId;
    private Result result;

    public String getFileId() {
        return fileId;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String address;
        private String gender;
        private String idNumber;
        private String name;
        private String validEndDate;
        private String validStartDate;

        public String getAddress() {
            return address;
        }

        public String getGender() {
            return gender;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getName() {
            return name;
        }

        public String getValidEndDate() {
            return validEndDate;
        }

        public String getValidStartDate() {
            return validStartDate;
        }
    }
}
