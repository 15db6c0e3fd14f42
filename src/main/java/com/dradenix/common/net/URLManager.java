package com.dradenix.common.net;

/**
 * 服务端地址
 */
public class URLManager {

	//服务器基本Url，可由系统属性 letter.base 指定
    public static final String BASE = System.getProperty("letter.base", "https://203.0.113.10:8086/letter");

	//token
    public static final String TOKEN = BASE + "/accessToken";

	//登录
    public static final String LOGIN = BASE + "/cust/login";

	//忘记密码
    public static final String FORGETPASSWORD = BASE + "/cust/forgetPassword";

	//修改密码
    public static final String REVISEPASSWORD = BASE + "/cust/revisePassword";
    //获取短信验证码
	public static final String CONFIRMCODE= BASE + "/cust/verificationCode";
    //注册
	public static final String REGISTER=BASE+"/cust/register";
    //获取验证码图片
	public static final String GETIMAGE=BASE+"/complaint/verifyCode";
    //验证码验证
	public static final String CHECKSMSCODE=BASE+"/cust/checkSmsCode";
    //个人信息
	public static final String CUSTOMERINFO=BASE+"/cust/customerInfo";
    //信件管理
	//写信-获取全部省份接口
	public static final String COMPLAINT_PROVINCE=BASE+"/complaint/province";
	//根据省份获取下一级联动的市
	public static final String COMPLAINT_CITYORSTREETORCOUNTY=BASE+"/complaint/cityOrStreetOrCounty";
	//提交信件保存
	public static final String ADDCOMPLAIN=BASE+"/complaint/addComplain";


}
