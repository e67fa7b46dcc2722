// Stand-in for the billing helper's purchase (Google Play billing can't be had here): the sku bought.
package com.creativedroids.util;

public class Purchase
{
	private final String sku;

	public Purchase(String sku) { this.sku = sku; }

	public String getSku() { return sku; }

	public String toString() { return "Purchase: " + sku; }
}
