/*
 * Callbacks a login presenter uses to report messages and successful logins.
 */
package com.garnevio.ses.mvp.welcome;

public interface IWelcomeView {

	void showMessage(String message);

	void loginSuccess(String connectName, String password);

}
