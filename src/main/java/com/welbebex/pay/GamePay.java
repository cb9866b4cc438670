/*
 * Connects the game to the Egame payment SDK and TalkingData analytics through static jni* entry
 * points. jniPay, jniExit and jniMore post messages to Handlers, so the SDK calls run on the
 * thread those Handlers belong to. On payment success, work is queued back onto the Cocos2dx GL
 * thread, which records the charge, logs the item purchase and calls native jniPayBack. All state
 * is static. gameAct must be set by init before any handler runs. payType and orderID hold only
 * the most recent request, so overlapping purchases share them. jniTJ maps numeric codes to
 * mission events.
 */
package com.welbebex.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.welbebex.ffpet.egame.fftep;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GamePay {

	public static int payType;

	public static Activity gameAct;

	public static int toolID = 0;

	private static Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Created without a Looper argument, so this Handler binds to the Looper of the thread that
	 * first loads GamePay; that thread must have one or construction throws.
	 */
	private static Handler jniPayHandler = new Handler() {
		public void handleMessage(Message msg) {
			String toolsAlias = (String) msg.obj;
			Map<String, String> payParams = new HashMap<String, String>();
			payParams.put("toolsAlias", toolsAlias);
			EgamePay.pay(gameAct, payParams, new EgamePayListener() {
				@Override
				public void paySuccess(Map<String, String> params) {
					// Report the result back on the GL thread
					Cocos2dxGLSurfaceView.getInstance().queueEvent(
							new Runnable() {
								@Override
								public void run() {

									// orderID and payType are read when success arrives, so they
									// reflect the latest jniPay call, not necessarily the one that
									// started this payment.
									TDGAVirtualCurrency.onChargeSuccess(orderID);
									jniBuyTool(payType);
									GamePay.paySuccess();
								}
							});
				}

				// Failure and cancellation do nothing, so jniPayBack is reached only on success.
				@Override
				public void payFailed(Map<String, String> params, int errorCode) {
				}

				@Override
				public void payCancel(Map<String, String> params) {
				}
			});
		}
	};

	private static Handler jniExitHandler = new Handler() {
		public void handleMessage(Message msg) {
			EgamePay.exit(gameAct, new EgameExitListener() {
				@Override
				public void exit() {
					// Confirming exit ends the whole process; cancel leaves the game running.
					System.exit(0);
				}

				@Override
				public void cancel() {
				}
			}

			);
		}
	};

	private static Handler jniMoreHandler = new Handler() {
		public void handleMessage(Message msg) {

			EgamePay.moreGame(gameAct);
		}
	};

	public static void init(Activity act) {
		// Only the first non-null activity is kept; later calls with another activity are ignored.
		if (gameAct == null) {
			gameAct = act;
		}
	}

	public static String orderID;

	public static void jniPay(int type) {
		payType = type;

		int price = getPrice(payType);

		String ptype;
		// Pads the id to three digits for 1–99, e.g. 5 gives "005" and 11 gives "011", while 101
		// gives "0101".
		if (payType < 10) {
			ptype = "00" + payType;
		} else {
			ptype = "0" + payType;
		}
		// The id is "order" plus the current milliseconds, so two calls within one millisecond
		// share an id.
		orderID = buildTransaction("order");
		// The price goes in as a CNY amount and price*100 as the virtual amount, e.g. type 3 gives
		// 10 and 1000.
		TDGAVirtualCurrency.onChargeRequest(orderID, ptype, price, "CNY", price
				* 100, "EGAME");
		Message msg = Message.obtain();
		msg.obj = "TOOL" + type;
		jniPayHandler.sendMessage(msg);
	}

	public static void jniShare(int number) {
	}

	private static String buildTransaction(final String type) {
		// A null type yields the bare timestamp.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	public static void jniTJ(int tjType, int para, int para1) {
		if (tjType == 1) {
			TDGAMission.onBegin("进入关卡" + para);
		} else if (tjType == 2) {
			TDGAMission.onCompleted("完成关卡" + para);
		} else if (tjType == 3) {
			// Reason codes outside 0–4 are dropped without logging anything.
			if (para1 >= 0 && para1 <= 4) {
				String[] failReasons = { "退出", "目标未达成", "精灵等级低", "精灵被克制",
						"盒子装满了" };
				TDGAMission.onFailed("关卡" + para, failReasons[para1]);
			}
		} else if (tjType == 4) {
			if (para >= 0 && para <= 4) {
				// Index 0 is an empty name, so para 0 logs only " 升级 " and the level.
				String[] elementNames = { "", "水精灵", "风精灵", "火精灵", "地精灵" };
				TDGAMission.onCompleted(elementNames[para] + " 升级 " + para1);
			}
		} else if (tjType == 5) {
			fftep.account.setLevel(para);
		}
	}

	public static void jniExit(int para) {
		// para is ignored; an empty message just triggers the exit dialog on the handler's thread.
		jniExitHandler.sendMessage(Message.obtain());
	}

	public static void jniMore(int para) {
		jniMoreHandler.sendMessage(Message.obtain());
	}

	/**
	 * The parameter shadows the static toolID field, which is left unchanged.
	 */
	public static void jniBuyTool(int toolID) {
		int price = getPrice(toolID);
		String toolName = getToolName(toolID);
		TDGAItem.onPurchase(toolName, 1, price);
	}

	public static void paySuccess() {
		payBack(1);
	}

	public static void payBack(int paySucc) {
		// Reports the latest request's type with the result flag; paySuccess passes 1.
		jniPayBack(payType, paySucc);
	}

	public static native void jniPayBack(int payType, int paySucc);

	public static int getPrice(int payType) {
		int price = 0;
		switch (payType) {
		case 1:
			price = 4;
			break;
		case 2:
			price = 8;
			break;
		case 3:
			price = 10;
			break;
		case 4:
			price = 20;
			break;
		case 5:
			price = 2;
			break;
		case 6:
			price = 5;
			break;
		case 7:
			price = 10;
			break;
		case 8:
			price = 15;
			break;
		case 9:
			price = 1;
			break;
		case 10:
			price = 1;
			break;
		case 11:
			price = 3;
			break;
		case 101:
			price = 150;
			break;
		case 102:
			price = 300;
			break;
		case 103:
			price = 150;
			break;
		case 104:
			price = 300;
			break;
		case 105:
			price = 300;
			break;
		case 106:
			price = 300;
			break;
		case 107:
			price = 300;
			break;
		case 108:
			price = 150;
			break;
		case 109:
			price = 2250;
			break;
		case 110:
			price = 3000;
			break;
		case 120:
			price = 150;
			break;
		case 121:
			price = 225;
			break;
		case 122:
			price = 150;
			break;
		case 123:
			price = 300;
			break;
		case 124:
			price = 600;
			break;
		// Ids without a case, such as 12 or 111–119, price at 0.
		default:
			break;
		}
		return price;
	}

	public static String getToolName(int payType) {
		String toolName = "";
		switch (payType) {
		case 1:
			toolName = "小精灵的礼盒";
			break;
		case 2:
			toolName = "限时礼包";
			break;
		case 3:
			toolName = "精灵公主的馈赠";
			break;
		case 4:
			toolName = "元素女神的宝藏";
			break;
		case 5:
			toolName = "金币300";
			break;
		case 6:
			toolName = "金币750";
			break;
		case 7:
			toolName = "金币1500";
			break;
		case 8:
			toolName = "金币2250";
			break;
		case 9:
			toolName = "1元礼包";
			break;
		case 10:
			toolName = "复活";
			break;
		case 11:
			toolName = "骰子+3";
			break;
		case 101:
			toolName = "冰冻";
			break;
		case 102:
			toolName = "护盾";
			break;
		case 103:
			toolName = "重新排列";
			break;
		case 104:
			toolName = "格子+1";
			break;
		case 105:
			toolName = "魔法棒";
			break;
		case 106:
			toolName = "木偶消失";
			break;
		case 107:
			toolName = "汉堡";
			break;
		case 108:
			toolName = "可乐";
			break;
		case 109:
			toolName = "格子永久加1";
			break;
		case 110:
			toolName = "格子永久加2";
			break;
		case 120:
			toolName = "体力+1";
			break;
		case 121:
			toolName = "骰子+3";
			break;
		case 122:
			toolName = "复活";
			break;
		case 123:
			toolName = "钥匙+3";
			break;
		case 124:
			toolName = "经验5000";
			break;
		}
		return toolName;

	}
}
