/*
 * Groups nine per-key settings in fixed fields key1 through key9, each with a getter and setter.
 * Each default is built with its own number, so keyN starts with the permission kcb.keyN. There is
 * no indexed access, so adding a tenth key means adding a new field and accessor pair.
 */
package com.obvaza.keyCommandBind;

import java.io.Serializable;

public class HeldConfig implements Serializable
{
	private static final long serialVersionUID = 7405489471718019284L;
	/**
	 * The key number is passed only here at construction. A HeldKeyConfig stored later through a
	 * setKeyN setter is kept as it is, so nothing checks that its permission matches its slot.
	 */
	private HeldKeyConfig key1 = new HeldKeyConfig(1);
	private HeldKeyConfig key2 = new HeldKeyConfig(2);
	private HeldKeyConfig key3 = new HeldKeyConfig(3);
	private HeldKeyConfig key4 = new HeldKeyConfig(4);
	private HeldKeyConfig key5 = new HeldKeyConfig(5);
	private HeldKeyConfig key6 = new HeldKeyConfig(6);
	private HeldKeyConfig key7 = new HeldKeyConfig(7);
	private HeldKeyConfig key8 = new HeldKeyConfig(8);
	private HeldKeyConfig key9 = new HeldKeyConfig(9);
	
	public HeldKeyConfig getKey1()
	{
		return key1;
	}
	/**
	 * Each setter assigns without checks, so passing null leaves that key slot null instead of a
	 * default.
	 */
	public void setKey1(HeldKeyConfig key1)
	{
		this.key1 = key1;
	}
	public HeldKeyConfig getKey2()
	{
		return key2;
	}
	public void setKey2(HeldKeyConfig key2)
	{
		this.key2 = key2;
	}
	public HeldKeyConfig getKey3()
	{
		return key3;
	}
	public void setKey3(HeldKeyConfig key3)
	{
		this.key3 = key3;
	}
	public HeldKeyConfig getKey4()
	{
		return key4;
	}
	public void setKey4(HeldKeyConfig key4)
	{
		this.key4 = key4;
	}
	public HeldKeyConfig getKey5()
	{
		return key5;
	}
	public void setKey5(HeldKeyConfig key5)
	{
		this.key5 = key5;
	}
	public HeldKeyConfig getKey6()
	{
		return key6;
	}
	public void setKey6(HeldKeyConfig key6)
	{
		this.key6 = key6;
	}
	public HeldKeyConfig getKey7()
	{
		return key7;
	}
	public void setKey7(HeldKeyConfig key7)
	{
		this.key7 = key7;
	}
	public HeldKeyConfig getKey8()
	{
		return key8;
	}
	public void setKey8(HeldKeyConfig key8)
	{
		this.key8 = key8;
	}
	public HeldKeyConfig getKey9()
	{
		return key9;
	}
	public void setKey9(HeldKeyConfig key9)
	{
		this.key9 = key9;
	}
}
