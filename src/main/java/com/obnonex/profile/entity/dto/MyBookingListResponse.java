package com.obnonex.profile.entity.dto;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 我的试驾预约
 */
public class MyBookingListResponse extends BaseResponseBean<List<MyBookingListResponse.BookingBean>> {

    public static class BookingBean implements Serializable {
        private String bookingId;
        private String bookingDate;
        private String bookingTime;
        private String dealerAddress;

        public String getBookingId() {
            return bookingId;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public void setBookingDate(String bookingDate) {
            this.bookingDate = bookingDate;
        }

        public String getBookingTime() {
            return bookingTime;
        }

        public void setBookingTime(String bookingTime) {
            this.bookingTime = bookingTime;
        }

        public String getDealerAddress() {
            return dealerAddress;
        }

        public void setDealerAddress(String dealerAddress) {
            this.dealerAddress = dealerAddress;
        }

    }

}
