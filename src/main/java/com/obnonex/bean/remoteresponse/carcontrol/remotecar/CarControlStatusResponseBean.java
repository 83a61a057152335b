/*
 * Response bean for a remote car-control command result. Its DataBean carries a command status, a
 * failure type and message, an int result and a nullable switch state. toString on the response
 * prints only the payload, which in turn shows just the status and failure type.
 */
package com.obnonex.bean.remoteresponse.carcontrol.remotecar;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.base.IResponseBean;

import java.io.Serializable;

/**
 * 车控-远程车控状态-查询远程车控的指令执行结果 响应bean
 */

public class CarControlStatusResponseBean extends BaseResponseBean<CarControlStatusResponseBean.DataBean> {
    public CarControlStatusResponseBean() {
    }

    public static class DataBean implements Serializable,IResponseBean {
        private String failure_type;
        private String command_status;
        private String failure_msg;
        private int command_result;
        /**
         * Boxed so that an absent switch state stays null instead of turning into false; unboxing
         * it without a null check throws.
         */
        private Boolean command_result_switch;//远程车控返回的开关状态

        public DataBean() {
        }

        public Boolean getCommand_result_switch() {
            return command_result_switch;
        }

        public void setCommand_result_switch(Boolean command_result_switch) {
            this.command_result_switch = command_result_switch;
        }

        public int getCommand_result() {
            return command_result;
        }

        public void setCommand_result(int command_result) {
            this.command_result = command_result;
        }

        public String getCommand_status() {
            return command_status;
        }

        public void setCommand_status(String command_status) {
            this.command_status = command_status;
        }

        public String getFailure_type() {
            return failure_type;
        }

        public void setFailure_type(String failure_type) {
            this.failure_type = failure_type;
        }

        public String getFailure_msg() {
            return failure_msg;
        }

        public void setFailure_msg(String failure_msg) {
            this.failure_msg = failure_msg;
        }

        @Override
        public String toString() {
            // Includes only command_status and failure_type; the message, the result and the
            // switch state are left out.
            return "DataBean{" +
                    "command_status='" + command_status + '\'' +
                    ", failure_type='" + failure_type + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // String concatenation turns a null data into the text "null" instead of throwing.
        return ""+data;
    }
}
