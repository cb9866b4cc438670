// Stand-in for the carrier billing SDK's exit listener; the SDK itself is not to be had here.
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
