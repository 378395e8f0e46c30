/*
 * Models an income response: a status code and message, the current and total magic counts as long
 * values, a Money amount as text, and a list of Withdrawals options that each pair a rule label
 * with an amount string. The getters and setters only pass values through, with no checks.
 */
package com.dorlatra.videowallpaper.bean;

import java.util.List;

/**
 * VideoWallpaper
 */

public class InComeData {
    /**
     * Success : 1
     * Message : 成功
     * CurrentMagic : 10
     * Money : 0
     * Data : [{"MagicPrice":"6元/300金币","RmbPrice":"6"},{"MagicPrice":"20元/1000金币","RmbPrice":"20"},{"MagicPrice":"50元/2500金币","RmbPrice":"50"},{"MagicPrice":"100元/5000金币","RmbPrice":"100"},{"MagicPrice":"300元/15000金币","RmbPrice":"300"}]
     */

    private int Success;
    private String Message;
    private long CurrentMagic;
    /**
     * This field is missing from the sample above, and its accessors are named getToallMagic and
     * setToallMagic, so a search or bean property lookup for TotalMagic finds the field but not
     * these methods.
     */
    private long TotalMagic;
    private String Money;
    private List<Withdrawals> Data;

    public int getSuccess() {
        return Success;
    }

    public void setSuccess(int Success) {
        this.Success = Success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public long getToallMagic() {
        return TotalMagic;
    }

    public void setToallMagic(long toallMagic) {
        TotalMagic = toallMagic;
    }

    public long getCurrentMagic() {
        return CurrentMagic;
    }

    public void setCurrentMagic(long CurrentMagic) {
        this.CurrentMagic = CurrentMagic;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }

    public List<Withdrawals> getData() {
        return Data;
    }

    public void setData(List<Withdrawals> Data) {
        this.Data = Data;
    }

    /**
     * Inner, non-static class, so Java code that creates one needs an enclosing InComeData
     * instance.
     */
    public class Withdrawals {
        /**
         * MagicPrice : 6元/300金币
         * RmbPrice : 6
         */

        private String MagicPrice;    //提现规则
        /**
         * Kept as text, like the MagicPrice label, so comparing or summing amounts needs parsing
         * first.
         */
        private String RmbPrice;      //RMB 提现金额

        public String getMagicPrice() {
            return MagicPrice;
        }

        public void setMagicPrice(String MagicPrice) {
            this.MagicPrice = MagicPrice;
        }

        public String getRmbPrice() {
            return RmbPrice;
        }

        public void setRmbPrice(String RmbPrice) {
            this.RmbPrice = RmbPrice;
        }
    }
}
