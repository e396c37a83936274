/*
 * Carries what a channel is asked to charge: price, product name, description and order id. Each
 * is set and read through plain accessors with no checks. The start example fills price, name and
 * order id and leaves the description null before handing the holder to a pay adapter.
 */
package com.drateno.sdk.adapter.entity;

/**
 * Plain holder of what a channel is asked to charge.
 */
public class ChannelPayInfo {
	/**
	 * 商品价格
	 */
	private double productPrice;
	/**
	 * 商品名称
	 */
	private String productName;
	/**
	 * 商品描述
	 */
	private String productDesc;
	/**
	 * 订单号
	 */
	private String orderId;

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

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
