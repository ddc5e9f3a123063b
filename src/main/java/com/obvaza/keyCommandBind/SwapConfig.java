/*
 * Groups the nine swap-mode bindings, key1 to key9, which the swap handler picks by held hotbar
 * slot 0 to 8, so slot 0 uses key1. Each default binding is built with its own number, which only
 * sets its default permission, e.g. key3 starts with "kcb.key3". The defaults are what a newly
 * generated config file contains.
 */
package com.obvaza.keyCommandBind;

import java.io.Serializable;

public class SwapConfig implements Serializable {

	private static final long serialVersionUID = 7405489471718019284L;
	
	/**
	 * Key numbers are one-based while hotbar slots are zero-based; the handler's switch shifts
	 * between them.
	 */
	private SwapKeyConfig key1 = new SwapKeyConfig(1);
	private SwapKeyConfig key2 = new SwapKeyConfig(2);
	private SwapKeyConfig key3 = new SwapKeyConfig(3);
	private SwapKeyConfig key4 = new SwapKeyConfig(4);
	private SwapKeyConfig key5 = new SwapKeyConfig(5);
	private SwapKeyConfig key6 = new SwapKeyConfig(6);
	private SwapKeyConfig key7 = new SwapKeyConfig(7);
	private SwapKeyConfig key8 = new SwapKeyConfig(8);
	private SwapKeyConfig key9 = new SwapKeyConfig(9);
	
	public SwapKeyConfig getKey1() {
		return key1;
	}
	public void setKey1(SwapKeyConfig key1) {
		this.key1 = key1;
	}
	public SwapKeyConfig getKey2() {
		return key2;
	}
	public void setKey2(SwapKeyConfig key2) {
		this.key2 = key2;
	}
	public SwapKeyConfig getKey3() {
		return key3;
	}
	public void setKey3(SwapKeyConfig key3) {
		this.key3 = key3;
	}
	public SwapKeyConfig getKey4() {
		return key4;
	}
	public void setKey4(SwapKeyConfig key4) {
		this.key4 = key4;
	}
	public SwapKeyConfig getKey5() {
		return key5;
	}
	public void setKey5(SwapKeyConfig key5) {
		this.key5 = key5;
	}
	public SwapKeyConfig getKey6() {
		return key6;
	}
	public void setKey6(SwapKeyConfig key6) {
		this.key6 = key6;
	}
	public SwapKeyConfig getKey7() {
		return key7;
	}
	public void setKey7(SwapKeyConfig key7) {
		this.key7 = key7;
	}
	public SwapKeyConfig getKey8() {
		return key8;
	}
	public void setKey8(SwapKeyConfig key8) {
		this.key8 = key8;
	}
	public SwapKeyConfig getKey9() {
		return key9;
	}
	public void setKey9(SwapKeyConfig key9) {
		this.key9 = key9;
	}
	
}
