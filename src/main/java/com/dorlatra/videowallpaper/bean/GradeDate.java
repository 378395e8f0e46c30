/*
 * Models a grade response: a Success code, a Message, and a nested GradeInfo that holds the grade
 * level, the current and next experience values, and a percentage kept as text. The accessors only
 * pass values through, so nothing keeps Percent in line with CurrentEx and NextEx.
 */
package com.dorlatra.videowallpaper.bean;

/**
 * VideoWallpaper
 */

public class GradeDate {

    /**
     * Success : 1
     * Message : 成功
     * Data : {"Grade":2,"CurrentEx":125,"NextEx":500,"Percent":"25%"}
     */

    private int Success;
    private String Message;
    /**
     * Grade : 2
     * CurrentEx : 125
     * NextEx : 500
     * Percent : 25%
     */

    private GradeInfo Data;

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

    public GradeInfo getData() {
        return Data;
    }

    public void setData(GradeInfo Data) {
        this.Data = Data;
    }

    /**
     * GradeInfo is an inner, non-static class, so Java code that creates one directly needs an
     * enclosing GradeDate, as in gradeDate.new GradeInfo().
     */
    public class GradeInfo {
        private int Grade;
        private int CurrentEx;
        private int NextEx;
        /**
         * Stored as a String such as "25%", so any arithmetic must first strip the percent sign
         * and parse the rest.
         */
        private String Percent;

        public int getGrade() {
            return Grade;
        }

        public void setGrade(int Grade) {
            this.Grade = Grade;
        }

        public int getCurrentEx() {
            return CurrentEx;
        }

        public void setCurrentEx(int CurrentEx) {
            this.CurrentEx = CurrentEx;
        }

        public int getNextEx() {
            return NextEx;
        }

        public void setNextEx(int NextEx) {
            this.NextEx = NextEx;
        }

        public String getPercent() {
            return Percent;
        }

        public void setPercent(String Percent) {
            this.Percent = Percent;
        }
    }
}
