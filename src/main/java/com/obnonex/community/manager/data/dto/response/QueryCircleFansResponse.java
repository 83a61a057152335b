package com.obnonex.community.manager.data.dto.response;

/**
 * 车圈成员列表
 */
public class QueryCircleFansResponse {

    private int memberNumber;
    private java.util.List<FansInfo> rows;

    public int getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(int memberNumber) {
        this.memberNumber = memberNumber;
    }

    public java.util.List<FansInfo> getRows() {
        return rows;
    }

    public void setRows(java.util.List<FansInfo> rows) {
        this.rows = rows;
    }

    /**
         * 成员
         */
        public static class FansInfo {
            private String id;
            private String fansName;
            private String fansPhoto;
            private String role;
            private String userId;
            private String userCellphone;
            private int forbidStatus;
    
            public String getId() {
                return id;
            }
    
            public String getFansName() {
                return fansName;
            }
    
            public String getFansPhoto() {
                return fansPhoto;
            }
    
            public String getRole() {
                return role;
            }
    
            public String getUserId() {
                return userId;
            }
    
            public String getUserCellphone() {
                return userCellphone;
            }
    
            public int getForbidStatus() {
                return forbidStatus;
            }
        }
}
