/* Stand-in for QuickSDK, see README. */
package com.quicksdk.entity;

public class OrderInfo {

    private String cpOrderID;
    private String goodsName;
    private String goodsID;
    private int count;
    private int amount;
    private String extrasParams;

    public String getCpOrderID() { return cpOrderID; }

    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }

    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }

    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    public String getExtrasParams() { return extrasParams; }

    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
}
