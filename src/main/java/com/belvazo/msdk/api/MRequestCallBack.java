/*
 * Gets a request's response body on success, or its error text.
 */
package com.belvazo.msdk.api;

public interface MRequestCallBack {

	void onRequestSuccess(String result);

	void onRequestError(String error);
}
