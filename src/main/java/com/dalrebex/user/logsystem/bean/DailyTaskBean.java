/*
 * Holds the daily sign-in state parsed from a server reply: today's sign flag, power values, a
 * user count and the streak position. It also maps that streak position to the reward shown for
 * the seven-day cycle. DailyTaskPer reads and updates it, and builds the reward text through
 * getCionCount.
 */
package com.dalrebex.user.logsystem.bean;

public class DailyTaskBean {


    //连续签到

    public final int oneDAY = 19;    //第1天签到
    public final int twoDAY = 29;    //第2天签到
    public final int threeDAY = 59;  //第3天签到
    public final int fourDAY = 159;   //第4天签到
    public final int fivesDAY = 19; //第5天签到
    public final int sixDAY = 29;    //第6天签到
    public final int sevenDAY = 369; //第7天签到


    /**
     * is_sign : 1
     * power : 0
     */
    private String is_sign;
    private String power;
    /**
     * Starts at 0. setSignCount wraps any value above 7 back to 1, so the streak stays within one
     * seven-day cycle.
     */
    private int signCount = 0;

    public String getIs_sign() {
        return is_sign;
    }

    //今日尚未签到时返回 true
    public boolean isISsign() {
        // Compares against the literal, so it throws if is_sign was never set.
        if (is_sign.equals("0")) {
            return true;
        } else {
            return false;
        }
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        // For example, 7 is kept as 7, while 8 becomes 1.
        if (signCount > 7) {
            this.signCount = 1;
        } else {
            this.signCount = signCount;
        }
    }

    private String t_power;

    public String getT_power() {
        return t_power;
    }

    public void setT_power(String t_power) {
        this.t_power = t_power;
    }


    private String userCount;

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }


    /**
     * In cases 0 to 7, both branches of each ternary hold the same value, so the result depends
     * only on signCount. For example, 3 gives "159", 6 gives "369" and 7 wraps back to "19".
     */
    public String getCionCount(int signCount) {
        switch (signCount) {
            case 0:
                return isISsign()? oneDAY +"" :oneDAY +"";

            case 1:
                return isISsign()? twoDAY +"" :twoDAY +"";

            case 2:
                return isISsign()? threeDAY +"" :threeDAY +"";


            case 3:
                return isISsign()? fourDAY +"" : fourDAY +"";


            case 4:
                return isISsign()? fivesDAY +"" : fivesDAY +"";


            case 5:
                return isISsign()? sixDAY +"" : sixDAY +"";


            case 6:
                return isISsign()? sevenDAY +"" : sevenDAY +"";

            case 7:
                return isISsign()? oneDAY +"" : oneDAY +"";

            // Any count below 0 or above 7 lands here. Only this path already carries a label: "签到
            // +19" when today is unsigned, otherwise "明日 +19".
            default:
                return isISsign()? "签到 +" + oneDAY : "明日 +" + oneDAY;

        }

    }


    /**
     * Prefixes the reward by today's state. For example, signCount 2 with is_sign "0" gives "签到
     * +59".
     */
    public String setShowSign(int signCount) {


        String cionCount = getCionCount(signCount);

        return isISsign()?"签到 +"+cionCount : "明日 +"+cionCount;
    }
}
