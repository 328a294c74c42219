/*
 * Gets a call's result as a Bundle, or a failure code and message.
 */
package com.belvazo.msdk.api;

import android.os.Bundle;

public interface SQResultListener {

	void onSuccess(Bundle bundle);

	void onFailture(int code, String msg);
}
