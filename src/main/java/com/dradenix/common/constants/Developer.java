package com.dradenix.common.constants;

/**
 * <p> Description: 开发者相关参数配置</p>
 */

public class Developer {
	/** 是否开发者模式 标志位 */
	public static final boolean IS_DEVELPER = true;
	/** Http 请求连接超时时间 */
	public static final int CONNECT_TIME_OUT = 60 * 1000;
}
