package com.ralnerel.water.domain;

/**
 * Today's reward ads of a user.
 */
public class UserAdCount {

    private Integer maxCount;
    private Integer usedCount;
    /**
     * True when the server refuses another ad; message then says why.
     */
    private Boolean status;
    private String message;

    public Integer getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public Integer getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(Integer usedCount) {
        this.usedCount = usedCount;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
