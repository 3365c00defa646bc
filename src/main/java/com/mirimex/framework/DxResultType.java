/*
 * Integer result types that say which operation a result belongs to. General lifecycle types use 0
 * to 4, and each plugin area uses its own block of thousands.
 */
package com.mirimex.framework;

public class DxResultType {
	
	public static final int TYPE_DEFAULT = 0;
	
	public static final int TYPE_INIT = 1;
	
	public static final int TYPE_AUTH = 2;
	
	public static final int TYPE_EXIT = 3;
	
	public static final int TYPE_PAUSE = 4;
	
	/**
	 * The thousands digit follows the plugin type constants in DxConstants: user 1, pay 2, share 3
	 * and push 4.
	 */
	public static final int TYPE_LOGIN = 1001;
	
	public static final int TYPE_LOGOUT = 1002;
	
	public static final int TYPE_SWITCH_ACCOUNT = 1003;
	
	public static final int TYPE_SUBMIT_USER_DATA = 1004;
	
	public static final int TYPE_SHOW_ACCOUNT_CENTER = 1005;
	
	public static final int TYPE_QUERY_USER_INFO = 1006;
	
	public static final int TYPE_BACK_ACCOUNT_CENTER = 1007;
	
	public static final int TYPE_QUERY_ANTIADDICTION = 1008;
	
	public static final int TYPE_REALNAME_REGISTER = 1009;
	
	public static final int TYPE_PAY = 2001;
	
	public static final int TYPE_SHARE = 3001;
	
	public static final int TYPE_PUSH = 4001;
	
	public static final int TYPE_PUSH_RECEIVE_MESSAGE = 4002;

}
