// Stand-in: U8 framework replacement. Called when the channel has no exit dialog of its own.
package com.u8.sdk.platform;

public interface U8ExitListener {

	void onGameExit();
}
