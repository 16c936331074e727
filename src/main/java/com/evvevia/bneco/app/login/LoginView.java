package com.evvevia.bneco.app.login;

/**
 * 登录页；登录成功后 presenter 进入首页并关闭页面，页面没有要 presenter 调的方法
 */
public interface LoginView {
}
