/*
 * Holds a signed-in user's fields as public strings, set and read directly.
 */
package com.mirimex.framework;

public class DxUserInfo {

	public String userId;
	public String userToken;
	public String nickname;
	public String userfrom;
	public String portrait;
	public String sex;
	public String city;
	public String province;
	public String country;
	public String birthdate;
	
}
