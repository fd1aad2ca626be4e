/*
 * Connects a Cocos2d-x game to the QuickSDK account and payment SDK, the TalkingData analytics SDK
 * and a game server reached over HTTP with the loopj client. Init stores the activity and
 * registers the SDK notifiers. Game code then calls RoleLogin, doRecharge, SetTalkingData and the
 * helpers, and results come back through notifiers and HTTP callbacks into the native on* methods,
 * each posted to the GL thread. All state is static and shared: the activity, the login flag,
 * OpenId and Token, the role fields and the device id cache. Init must run first because nearly
 * every other method dereferences mActivity.
 */
package com.dorteno.mobile.platform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.apache.http.Header;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class FgInterFace {
    private static final String GameId = "";
    private static final String ChannelId = "";
    private static final String ChannelName = "";
    // App ID
    private static final String AppId = "YOUR_QUICKSDK_APP_ID";
    // App Key
    private static final String AppKey = "YOUR_QUICKSDK_APP_KEY";
    
    
    /**
     * Set once by Init. Every UI, GL-thread and SDK call in this class goes through this activity.
     */
    static Cocos2dxActivity mActivity = null;
    /**
     * True from a successful SDK login until a logout, a switch, a cancelled or failed login, or a
     * rejected server check. RoleLogin reads it to choose between logging in and logging out.
     */
    static boolean islogined = false;
    /**
     * Set from the SDK UserInfo on login success and sent to the login check. It keeps its value
     * when that login is later rejected.
     */
    public static String OpenId = "";
    public static String Token = "";
    /**
     * Sent as "platform" in the login check but as "device" in the order request.
     */
    public static int Platform = 0;
    
    /**
     * Written only through UpdateNetWorkStatus, which the connectivity receiver calls with 0 or 1.
     */
    private static int mNetWorkStatus = 0;
    private static String mOrderid = "";
    private static int mMoney = 0;
    private static String mGeTuiCid = "";
    private static String PaySdkName = "冰果SDK";
    
    static String GameName = "铁血三国(安卓)";
    private static boolean isPay = false;
    static String LoginCheckUrl = "https://game-server.example:8686/awbg/bglogin";
    static String OrderUrl = "https://game-server.example:8686/sg/creareorder";
    private static String PayOrderUrl = "https://game-server.example:8686/awbg/order";
    
    /**
     * Cache for getDeviceId; it stays null until a lookup succeeds.
     */
    private static String mDeviceId = null;
    
    //role info
    public static String RoleName = "";
    /**
     * The role fields are filled by setRoleInfo and reused by the private doRecharge when it
     * builds the payment's GameRoleInfo.
     */
    public static String RoleId = "";
    public static String RoleVip = "";
    /**
     * Holds the raw level, while RoleVip holds the prefixed form; for example, level 3 gives
     * "vip3".
     */
    public static int mRoleVip = 0;
    public static String ServerId = "";
    public static String NpcName = "Elva";
    
    /**
     * Created by Init on the thread that calls it, so that thread needs a Looper.
     */
    public static Handler mHandler = null;
    private static String ServerName = "";
    
    //interface
    public static native void onBoLoLoginResult(String openid, int state, String iswhite);
    public static native void onSwitchAccount(int state);
    public static native void onRechargeResult(String orderid, int result);
    public static native void onUpdateNetWorkStatus(int status);
    public static native void onSelectPicResult(String json);
    
    //init
    public static void Init(Cocos2dxActivity activity){
    	// Only the first call initializes. Later calls do nothing, even with another activity, so
    	// the notifiers and the SDK are set up once.
    	if (mActivity == null){
    		mActivity = activity;
	    	SelectPicture.Init(mActivity);
	        mHandler = new Handler();
	        QuickSDK.getInstance().setIsLandScape(true);
	        // The notifiers are registered before Sdk init so the SDK has receivers for its
	        // callbacks, including the init result.
	        InitQkNotifiers();
	        Sdk.getInstance().init(mActivity, AppId, AppKey);
	        Sdk.getInstance().onCreate(mActivity);
    	}
    }
    
    //set role info 
    public static void setRoleInfo(int uid, String name, int viplevel,
    		String aliance, String serverid, int createtime, String servername, int type)
    {
        // The role fields are stored even when serverid is empty, so doRecharge still sees the
        // latest name and vip level.
        RoleId = "" + uid;
        RoleName = name;
        ServerId = serverid;
        ServerName = servername;
        RoleVip = "vip" + viplevel;
        mRoleVip = viplevel;
 
        
        // An empty serverid skips reporting the role to the SDK.
        if (!serverid.equals("")){
	        GameRoleInfo roleInfo = new GameRoleInfo();
	        // replace strips every "S": "S12" becomes "12" and "S1S" becomes "1".
	        roleInfo.setServerID(serverid.replace("S", ""));
	        roleInfo.setServerName(servername);
	        roleInfo.setGameRoleName(name);
	        roleInfo.setGameRoleID("" + uid);
	        roleInfo.setGameUserLevel("0");
	        roleInfo.setVipLevel("" + viplevel);
	        roleInfo.setGameBalance("0");
	        roleInfo.setGameUserLevel("0");
	        roleInfo.setPartyName(aliance);
	        roleInfo.setRoleCreateTime("" + createtime);
	        roleInfo.setPartyId("0");
	        roleInfo.setGameRoleGender("男");
	        roleInfo.setGameRolePower("38");
	        roleInfo.setPartyRoleId("11");
	       
	        roleInfo.setPartyRoleName("帮主");
	        roleInfo.setProfessionId("38");
	        
	        roleInfo.setProfession("法师");
	        roleInfo.setFriendlist("无");
	        
	        // type 2 marks a newly created role
	        User.getInstance().setGameRoleInfo(mActivity, roleInfo, type == 2);  
        }
    }
    
    /**
     * Wires each SDK notifier to this class's static state and to the native callbacks. The
     * QuickSDK setters chain, so all registrations form one expression.
     */
    public static void InitQkNotifiers(){
    	QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                // 初始化成功
            }

            @Override
            public void onFailed(String message, String trace) {
                // 初始化失败
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // 登录成功
            	if (userInfo != null){
            		
            		// The credentials are stored and islogined is set before the server check
            		// finishes. A RoleLogin call in that window would therefore log out instead of
            		// starting a new login.
            		OpenId = userInfo.getUID();
            		Token = userInfo.getToken();
            	    islogined = true;
	    			final String did = getIMEI(mActivity);
	    			AsyncHttpClient mHttpClient = new AsyncHttpClient();
	    	        // A 10-second timeout bounds the check; a timeout reaches onFailure and fails
	    	        // the login.
	    	        mHttpClient.setTimeout(10000);
	    	        RequestParams params = new RequestParams();
	    	        params.put("openid",OpenId);
	    	        params.put("token",Token);
	    	        params.put("platform", Platform);
	    	        params.put("imei", did);
	    	        params.put("device", 0);
	    	        // The server must answer with JSON holding integer status and iswhite fields;
	    	        // only status 1 counts as accepted.
	    	        mHttpClient.post(mActivity, LoginCheckUrl, params, new TextHttpResponseHandler()
	    	        {
	    	            int status = -1;
	    	            int iswhite = 0;
	    	            @Override
	    	            public void onSuccess(int statusCode, Header[] headers, String res)
	    	            {	
	    	            	try {
								JSONObject ResObject = new JSONObject(res);
								status = ResObject.getInt("status");
								iswhite = ResObject.getInt("iswhite");
								
							} catch (JSONException e) {
								e.printStackTrace();
								// A body that is not JSON, or that lacks either key, is treated as
								// status 0 and so is rejected.
								status = 0;
								iswhite = 0;
							}
	    	            	if (status != 1) {
	    	            		// A rejection reuses onFailure with a null throwable, so both
	    	            		// paths clear islogined and report -1 the same way.
	    	            		onFailure(statusCode, headers, res, null);
	    	            		return;
	    	            	}
	    	            	// iswhite reaches native code as a string; for example, 1 becomes "1".
	    	            	mActivity.runOnGLThread(new Runnable() {
	        					@Override
	        					public void run() {
	    	            			//回调成功
	        						FgInterFace.onBoLoLoginResult(OpenId, 0, "" + iswhite);
	        					}
							});
	    	            }
	    	            @Override
	    	            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
	    	            {
	    	            	// a failed or rejected check fails the login
	    	            	FgInterFace.islogined = false;
	    	            	mActivity.runOnGLThread(new Runnable() {
	        					@Override
	        					public void run() {
	    	            			FgInterFace.onBoLoLoginResult("", -1, "");
	        					}
							});
	    	            }
	    	            
	    	        });
            	} 
            }

            @Override
            public void onCancel() {
				// 登录取消
            	FgInterFace.islogined = false ;
            	// A cancelled login is reported like a failure, with an empty id and state -1.
            	mActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						
						FgInterFace.onBoLoLoginResult("", -1, "");
					}
				});
            }

            @Override
            public void onFailed(String message, String trace) {
                // A failure whose trace equals "code=20101" is ignored: islogined keeps its value
                // and native code is not called.
                if (!trace.equals("code=20101")) {
                    // 登录失败
                	FgInterFace.islogined = false ;
                	mActivity.runOnGLThread(new Runnable() {
    					@Override
    					public void run() {
    	                	//回调失败
    						FgInterFace.onBoLoLoginResult("", -1, "");
    					}
    				});
                }
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // 登出成功
            	FgInterFace.islogined = false ;
            	// A logout is reported through onSwitchAccount with 0, the same callback an
            	// account switch uses.
            	mActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
	    				FgInterFace.onSwitchAccount(0);
					}
				});
            }
            @Override
            public void onFailed(String message, String trace) {
                // 登出失败
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
            	if (userInfo != null) {
	            	// A switch clears islogined and reports 0 but does not store the new UserInfo.
	            	// OpenId and Token keep the old account's values until the next login success.
	            	FgInterFace.islogined = false ;
	                // 切换账号成功
					mActivity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
					    	FgInterFace.onSwitchAccount(0);
						}
					});
            	}
            }
            @Override
            public void onFailed(String message, String trace) {
                // 切换账号失败
            }
            @Override
            public void onCancel() {
                // 切换账号取消
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                // 支付成功
                TDGAVirtualCurrency.onChargeSuccess(cpOrderID);
                // TalkingData records the charge under cpOrderID, the id that doRecharge passed to
                // onChargeRequest, before native code receives result 0.
                mActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						FgInterFace.onRechargeResult(cpOrderID, 0);
					}
				});
            }
            @Override
            public void onCancel(String cpOrderID) {
                // 支付取消
                mActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						// Cancel reports -1, the same value as failure below, so native code
						// cannot tell the two apart.
						FgInterFace.onRechargeResult(cpOrderID, -1);
					}
				});
            }
            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                // 支付失败
            	mActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						FgInterFace.onRechargeResult(cpOrderID, -1);
					}
				});
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Finishes the activity and then ends the process, so nothing after this handler
                // runs.
                mActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            @Override
            public void onFailed(String message, String trace) {
            	// Not implemented.
            }
        });
    }
    
    //login
    private static void GameLogin(){
        // The SDK login and logout calls are posted to the UI thread, so callers on any thread,
        // such as the GL thread, reach the SDK there.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(mActivity); // 登录接口
            }
        });
    }
    
    private static void GameLogout(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(mActivity); // 登出接口
            }
        });
    }
	/**
	 * With no login it starts one; otherwise it logs out. Results arrive later through the
	 * notifiers, and the return value is always 1.
	 */
	public static int RoleLogin()
    {
    	if (!islogined)
    	{
    		GameLogin();
    	}
    	else 
    	{
    		GameLogout();
    	}
        return 1;
    }
    
    private static void showLog(final String s) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, s, Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    //do pay
    static void doRecharge(String localoid, int paymoney,String name, String serverid, int userid, int productid)
    {
    	// Second stage of a recharge, called once the server has issued localoid. It builds the
    	// SDK role and order and starts the payment.
    	GameRoleInfo roleInfo = new GameRoleInfo();
        // Product ids 3 to 14 inclusive replace the goods name with "元宝". For example, 5 does,
        // while 2 and 15 keep the caller's name.
        if (productid >2 && productid < 15){
        	name = "元宝";
        }
        roleInfo.setServerID(serverid.replace("S", ""));
        // Server name, role name, role id and vip level come from the last setRoleInfo call, while
        // the server id comes from this call.
        roleInfo.setServerName(ServerName);
        roleInfo.setGameRoleName(RoleName);
        roleInfo.setGameRoleID(RoleId);
        roleInfo.setGameUserLevel("0");
        roleInfo.setVipLevel("" + mRoleVip);
        roleInfo.setGameBalance("0");
        roleInfo.setPartyName("");
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(localoid);
        orderInfo.setGoodsName(name);// 道具名称
        orderInfo.setCount(1);
        // paymoney is passed unchanged as the amount, and the count is fixed at 1.
        orderInfo.setAmount(paymoney);
        orderInfo.setGoodsID("" + productid);
        orderInfo.setExtrasParams("");
        
        // 统计充值请求
        TDGAVirtualCurrency.onChargeRequest(localoid, name, paymoney, "CNY", paymoney*10, PaySdkName);
        // The analytics request is recorded first, in CNY with paymoney*10 virtual units; for
        // example, 6 gives 60. The payment result then arrives through the PayNotifier.
        Payment.getInstance().pay(mActivity, orderInfo, roleInfo);
        
    }
    /**
     * First stage of a recharge: it asks the game server for an order id and then hands off to the
     * private doRecharge. It returns 1 at once. The outcome reaches native code only through
     * onRechargeResult, and a failed order request reports nothing.
     */
    public static int doRecharge(final int paytype,final int paymoney, 
    final int userid, final int giftid, final String serverid, final String type, final String name)
    {
    	mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {      	
    			AsyncHttpClient mHttpClient = new AsyncHttpClient();
    	        mHttpClient.setTimeout(10000);
    	        RequestParams params = new RequestParams();
    	        params.put("uid",userid);
    	        params.put("serverid",serverid);
    	        // Here Platform is sent as "device" and GameName as "platform".
    	        params.put("device", Platform);
    	        params.put("platform", GameName);
    	        params.put("giftid", giftid);
    	        
    	        params.put("type", type);
    	        params.put("paytype", paytype);
    	        mHttpClient.post(mActivity, OrderUrl, params, new TextHttpResponseHandler()
    	        {
    	            int status = 0;
    	            String localoid = "";
    	            @Override
    	            public void onSuccess(int statusCode, Header[] headers, String res)
    	            {
    	            	try {
							JSONObject ResObject = new JSONObject(res);
							// The order server signals success with errno 0, and only then is
							// orderid read.
							status = ResObject.getInt("errno");
							if (status == 0){
								localoid = ResObject.getString("orderid");
			            		int productId = 0;
			            		// Type "0" selects giftid as the product id, and any other type
			            		// selects paytype. For example, type "1" with paytype 7 gives
			            		// product 7.
			            		if (type.equals("0")){
			            			productId = giftid;
			            		}else {
			            			productId = paytype;
			            		}
	            		        doRecharge(localoid, paymoney, name, serverid, userid, productId);
							}
						} catch (JSONException e) {
							// A malformed body or a missing key is only logged, so no payment
							// starts and no result is reported.
							e.printStackTrace();
						}
    	            }
    	            @Override
    	            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
    	            {
    	            	
    	            }
    	            
    	        });
            }
    	});
    	
        return 1;
    }

    private static BroadcastReceiver mNetWorkReceiver = null;

    public static int OpenNetWorkStatusListener()
    {
        // Registers at most one receiver; repeated calls return 0 without registering again.
        if (mNetWorkReceiver == null)
        {
            mNetWorkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Each connectivity broadcast recomputes the status, stores it, and then
                    // forwards the same value to native code on the GL thread.
                    final int status = getNetWorkStatus();
                    UpdateNetWorkStatus(status);
                    mActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            FgInterFace.onUpdateNetWorkStatus(status);
                        }
                    });
                }
            };
            mActivity.registerReceiver(mNetWorkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        return 0;
    }
    
    public static void unregisterReceiver()
    {
        if (mNetWorkReceiver != null)
        {
            // Nulling the field lets OpenNetWorkStatusListener register again later; a second call
            // here does nothing.
            mActivity.unregisterReceiver(mNetWorkReceiver);
            mNetWorkReceiver = null;
        }
    }
    
    public static void UpdateNetWorkStatus(int status)
    {
        mNetWorkStatus = status;
    }

    //获取网络状态
    public static int getNetWorkStatus()
    {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        // Returns 1 only when an active network exists and reports itself available; having no
        // active network gives 0.
        if (activeInfo != null && activeInfo.isAvailable())
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }
    
    //选择头像
    public static int SelectPic(final String uid, final String url, final String serverid)
    {
    	// The dialog is posted to the UI thread, and 0 is returned immediately, before any choice
    	// is made.
    	mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {      	
                new AlertDialog.Builder(mActivity)
                .setTitle("上传头像:")
                .setItems(new String[]{"相册", "拍照"},
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            // Index 0 is the album entry and any other index is the camera. The
                            // negative button only dismisses the dialog, so no picture flow
                            // starts.
                            if (which == 0){
                            	//相册
                            	SelectPicture.ShowSelectPic(uid,url,serverid);
                            }else{
                            	//拍照
                            	SelectPicture.TakePhotos(uid,url,serverid);
                            }
                        }
                    }).setNegativeButton("取消", null).show();
            }
    	});
        return 0; 
    }

    //个推
    public static int GeTuiPushStatus(int status)
    {
        return 0;
    }
    
    public static int SetTalkingData(int uid, int tp, String param){
    	// param holds comma-separated fields chosen by tp. split drops trailing empty strings, so
    	// an empty last field shortens the array, and a higher index then throws
    	// ArrayIndexOutOfBoundsException.
    	String[] sourceStrArray = param.split(",");
        // tp 1 and tp 6 need at least 11 fields: 0 id, 1 name, 2 server id, 3 alliance, 4 vip, 9
        // create time and 10 server name. Fields 4, 5, 6, 8 and 9 must parse as int, and field 7
        // is not read.
        if (tp == 1 || tp == 6){ //初始化
	    	String pid = sourceStrArray[0];
	    	String name = sourceStrArray[1];
	    	String serverid = sourceStrArray[2];
	    	String aliance = sourceStrArray[3];
	    	int viplevel = Integer.parseInt(sourceStrArray[4]);
	    	Integer.parseInt(sourceStrArray[5]);
	    	Integer.parseInt(sourceStrArray[6]);
	    	Integer.parseInt(sourceStrArray[8]);
	    	int createtime = Integer.parseInt(sourceStrArray[9]);
	    	String servername = sourceStrArray[10];
	        // tp 1 also sets the analytics account and marks the role as new with type 2; tp 6
	        // only updates the role info, with type 1.
	        if (tp == 1){
	        	initTalkingData(pid, name, serverid);
	        	setRoleInfo(uid, name, viplevel, aliance, serverid, createtime, servername, 2);
	        }else{
	        	setRoleInfo(uid, name, viplevel, aliance, serverid, createtime, servername, 1);
	        }
        }
        else if(tp == 2)
        {
        	// tp 2: field 0 is the mission id, and field 1 is 0 to begin the mission or any other
        	// number to complete it.
        	int ty = Integer.parseInt(sourceStrArray[1]);
            setTalkingDataTask(sourceStrArray[0],ty);
        }
        
        else if(tp == 3)
        {
        	// tp 3 takes the item name, count and price. For example, "sword,2,30" records a
        	// purchase and "sword,2,0" records a use.
        	int itemNumber = Integer.parseInt(sourceStrArray[1]);
        	double priceInVirtualCurrency = Double.parseDouble(sourceStrArray[2]);
            onTalkingDataUse(sourceStrArray[0],itemNumber, priceInVirtualCurrency);
        }
        else if(tp == 4)
        {
        	// tp 4: field 0 is the amount and field 1 is the reason.
        	double virtualCurrencyAmount = Double.parseDouble(sourceStrArray[0]);
            onTalkingDataReward(virtualCurrencyAmount, sourceStrArray[1]);
        }
        else if(tp == 5)
        {
        	String pid = sourceStrArray[0];
	    	String name = sourceStrArray[1];
	    	String countryName = sourceStrArray[2];
        }
    	
    	return 0;
    }
    
    //初始化talkingdata
    public static int initTalkingData(String accountId, String accountName,String gameServer){
    	
    	 // Registers the id with TalkingData as a registered account with the given name and
    	 // server.
    	 TDGAAccount account = TDGAAccount.setAccount(accountId);
         account.setAccountType(TDGAAccount.AccountType.REGISTERED);
         account.setAccountName(accountName);
         account.setGameServer(gameServer);
     
        return 0;
    }
    //关卡
    public static int setTalkingDataTask(String missionId, int ty)
    {
    	if(ty==0)
    	{
    		TDGAMission.onBegin(missionId);
    	}else
    	{
    		TDGAMission.onCompleted(missionId);
    	}
        return 0;
    }
    
    //商店
    public static int onTalkingDataUse(String itemName, int itemNumber, double priceInVirtualCurrency){
    	// A positive price counts as a purchase; zero or a negative price counts as item use.
    	if(priceInVirtualCurrency>0)
    	{
    		TDGAItem.onPurchase(itemName, itemNumber, priceInVirtualCurrency);
    	}else
    	{
    		TDGAItem.onUse(itemName, itemNumber);
    	}
    	
    	return 0;
    }
    
  //奖励
    public static int onTalkingDataReward(double virtualCurrencyAmount, String reason){
    	TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
    	return 0;
    }
    
    /**
     * Always returns 0; the live value comes from getNetWorkStatus.
     */
    public static int getNetStatus()
    {
        return 0;
    }
    
    public static String getIMEI(Context context)
    {
    	 // The context argument is ignored; the id always comes from mActivity through
    	 // getDeviceId's cache.
    	 return getDeviceId(mActivity);
    }
    @SuppressLint({ "InlinedApi", "ShowToast" })
	private static String getSerial(Activity activity){
		String serial = null;
		// Build.SERIAL is used only above API level 8, and only when it differs from both the
		// specific value here and "unknown".
		if (Build.VERSION.SDK_INT>Build.VERSION_CODES.FROYO && Build.SERIAL.compareTo("9774d56d682e549c") != 0 && Build.SERIAL.compareTo("unknown") != 0){
			serial = Build.SERIAL;
		}
		// fall back to a random id persisted in a local file
		if (serial == null || serial.length() == 0){
	         // The path of the id file comes from Utils.getFileSavePath under the name
	         // "bolo_fg_uinfo".
	         String fp = Utils.getFileSavePath(activity, "bolo_fg_uinfo", false);
	         File file = new File(fp);
	         String id = null;
	         if (file.exists()){
	        	 id = Utils.getFileText(fp, "utf-8");
	         }
	         // A missing or empty file yields a new id: "[fake]" followed by Utils.MD5Hexdigest of
	         // a random UUID. The id is then written to the file so later launches read the same
	         // one.
	         if (id == null || id.length() == 0){
	        	 Toast.makeText(activity, "重新生成deviceid", Toast.LENGTH_SHORT);
		         id = "[fake]" + Utils.MD5Hexdigest(UUID.randomUUID().toString());
		         try {
		        	 FileOutputStream fos = new FileOutputStream(file);
		        	 fos.write(id.getBytes());
		        	 fos.close();
		         }catch (Exception e){
		        	 // If the write fails, the new id is still returned for this run, but the next
		        	 // launch finds no file and makes a different id.
		        	 Toast.makeText(activity, "无法存储设备信息", Toast.LENGTH_SHORT);
		         }
	         }
	         serial = id;
		}
		return serial;
	}
    @SuppressLint("ShowToast")
	public static String getDeviceId(Activity activity){
		// The first successful lookup is cached for the process. An exception leaves mDeviceId
		// null, so the next call tries again, and a null activity returns whatever is cached.
		if (mDeviceId == null && activity != null){
			try {
				mDeviceId = getSerial(activity);
			}catch (Exception error){
				error.printStackTrace();
				mDeviceId = null;
			}
		}
		return mDeviceId;
	}

    public static int SwitchAccount()
    {
        // Restarts the game by finishing the activity and starting it again with its own launch
        // intent.
        Intent intent = mActivity.getIntent();
        mActivity.finish(); 
        mActivity.startActivity(intent);
        
        return 0;
    }
    
    //android packname + version + channel
    public static String GetPackInfo(){
		String info = "";
		try {
			PackageManager Pmgr = mActivity.getPackageManager();
			ApplicationInfo appInfo = Pmgr.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
			String pkName = mActivity.getPackageName();
			String versionName = mActivity.getPackageManager().getPackageInfo(pkName, 0).versionName;
			// The channel is read from the manifest meta-data key "channel" and defaults to
			// "defaultchannel".
			String channel = appInfo.metaData.getString("channel", "defaultchannel");
			// Example output: {'packname':'com.a.b','version':'1.2','channel':'defaultchannel'}.
			// Values are single-quoted and not escaped.
			info = "{'packname':'"+ pkName +"','version':'"+ versionName +"','channel':'"+channel+"'}";
		} catch (Exception e) {
			// Any failure, including absent meta-data, yields "{}".
			Log.e("game get pack info error:", e.toString());
			info = "{}";
		}
		return info;
	}
    
    /**
     * Hashes the package name with MD5 and joins two slices of the hex digest with a dash.
     */
    private static String GetPackNameMd5(){
    	String packstr = mActivity.getPackageName();
    	try {
        	MessageDigest md5 = MessageDigest.getInstance("MD5");
        	byte[] b = md5.digest(packstr.getBytes("utf-8"));
        	StringBuffer buf = new StringBuffer("");  
        	for (int offset = 0; offset < b.length; offset++) {  
        	int value = b[offset];  
        	// Maps the signed byte to 0..255 and pads it to two hex digits, so -1 gives "ff" and
        	// 10 gives "0a", and the string is always 32 characters.
        	if(value < 0) value += 256;  
        		if(value < 16) buf.append("0");  
        		buf.append(Integer.toHexString(value));    
        	}
	        String result = buf.toString();
	        int indexE = 4;
	        int lengthE = 2;
	        // For a digest "0123456789abcdef..." e is "45" (characters 4 to 5) and k is "9ab"
	        // (characters 9 to 11), giving "45-9ab".
	        String e = result.substring(indexE, indexE + lengthE);
	        int indexK = 9;
	        int lengthK = 3;
	        String k = result.substring(indexK, indexK + lengthK);
			return e + "-" + k;
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached only when MD5 or UTF-8 is unavailable.
		return "bg-sgqz";
	}
    
    public static int QuestionFeedback(){
    	return 0;
    }
}
