package com.drateno.android.dmp;

/**
 * Plain holder of a charge, as handed to the analytics adapters.
 */
public class Yodo1DMPPay {
	/**
	 * 支付渠道: 1 微信, 2 支付宝, 4 运营商, 其他 渠道
	 */
	private int payChannel;
	/**
	 * 货币类型
	 */
	private String currencyType;
	/**
	 * 商品价格
	 */
	private double productPrice;
	/**
	 * 商品名称
	 */
	private String productName;

	public int getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(int payChannel) {
		this.payChannel = payChannel;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public double getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
