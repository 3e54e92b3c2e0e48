package com.baidu.platformsdk;

/**
 * Stand-in for the Baidu platform's order description (see com.baidu.gamesdk.BDGameSDK).
 */
public class PayOrderInfo {
    private String cooperatorOrderSerial;
    private String productName;
    private long totalPriceCent;
    private int ratio;

    public void setCooperatorOrderSerial(String cooperatorOrderSerial) {
        this.cooperatorOrderSerial = cooperatorOrderSerial;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotalPriceCent(long totalPriceCent) {
        this.totalPriceCent = totalPriceCent;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    @Override
    public String toString() {
        return "order#" + cooperatorOrderSerial + ",product#" + productName + ",cent#" + totalPriceCent
                + ",ratio#" + ratio;
    }
}
