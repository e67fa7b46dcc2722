/*
 * Hosts the Unity game view and bridges it to Android services: in-app billing, Google Play Games
 * sign-in and leaderboards, a JSON promotion list fetched over HTTP, and interstitial and
 * rewarded-video ads from AdMob, Unity Ads, Chartboost and Vungle. onCreate builds the UnityPlayer
 * and starts every SDK, and the lifecycle and input callbacks forward to the player and the ad
 * SDKs. Unity drives the rest through three entry methods, mainly an integer item code that is
 * dispatched to ads, purchases, dialogs and leaderboards. Results go back to Unity through
 * UnitySendMessage. Purchase callbacks, reward callbacks and ad throttling communicate through
 * shared mutable fields rather than return values.
 */
package com.galvilin.shoots.pixels;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.creativedroids.util.IabHelper;
import com.creativedroids.util.IabResult;
import com.creativedroids.util.Purchase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayer;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives Play Games sign-in results through onSignInSucceeded and onSignInFailed, and Unity Ads
 * events through the onUnityAds methods.
 */
public class UnityPlayerActivity extends Activity implements GameHelper.GameHelperListener, IUnityAdsListener
{

	// for google game service
	private SharedPreferences sharedPreferences;
    /**
     * Editor on the "google" preferences file, used only to persist the "logined" flag that
     * onCreate reads to decide on an automatic sign-in.
     */
    private SharedPreferences.Editor editor;

    protected UnityPlayer mUnityPlayer;
    /**
     * Holds this same activity, set in onCreate, so anonymous listeners and runnables can reach
     * the activity and its fields.
     */
    private UnityPlayerActivity _instance;// get the active instance of android
    private IabHelper mHelper;
    // 客户端开发者需要把app的base64公钥defaultvalue值替换成自己的，登陆开发者后台，在服务-应用-查看权限中
    private static String billkey = "YOUR_BILLING_PUBLIC_KEY";
    /**
     * Set only by the sign-in callbacks. Score submission and the leaderboard screen check it
     * before touching the games API.
     */
    private boolean googleLoginSuccess = false;
    /**
     * Last score reported by Unity, resubmitted by onSignInSucceeded so a score earned before
     * sign-in still reaches the leaderboard.
     */
    private int gamescores = 0;
    /**
     * Together with overcount, limits how often submitscoresUI shows the login dialog before it
     * switches to a toast.
     */
    private boolean firstgameover = true;
    private int overcount = 0;
    private String  TAG  ="Guns";
    /**
     * Chooses which Unity object buySuccessJavaVideo rewards: 0 for the menu coin panel, 1 for the
     * in-game controllers. Item codes 21 and 22 set it just before a video is shown.
     */
    private int RewardasTag  =0;

    // The helper object used to access the game service APIs.
 	protected GameHelper mmHelper;

 	// The interstitial ads
    private InterstitialAd init_interstitial_0;
    private InterstitialAd init_interstitial_1;
    private InterstitialAd init_interstitial_2;
    private InterstitialAd interstitial;
    private RewardedVideoAd mAd;

 	/**
 	 * Counts calls to UnitySendToAndroidWithStringInfo, so only the first call can start a
 	 * promotion download.
 	 */
 	public int gameadscount = 0;
    //for tuiguang
    String ADS_URL1 = "",adsJson,totalstr ="",totalstr2 ="";
    private int countads = 0;
    /**
     * Static and filled by the background loader thread, then read on the main thread after the
     * loader posts its message.
     */
    public static List<App> list_app = new ArrayList<App>();
    /**
     * These four defaults hold until the loader overwrites them with the "type" values of feed
     * entries 3, 0, 2 and 1 respectively.
     */
    private String showtuiguang = "false";
    private String showAdsCount = "0";
    private String showGameMode = "single";
    private String showAdsPriority = "Admob";
    /**
     * Shared counter of ad opportunities. showResumeControlAds uses it modulo 3 to throttle ads
     * shown on resume.
     */
    private int alladscount = 0;


    //---------------------------for iAP
 	// Selected item at 0-29 are not refer to actual selling items. they are
 	// just define different number
    private String []buysku = {"dataosha_diamond_little","dataosha_diamond_middle","dataosha_diamond_large","dataosha_diamond_super","dataosha_superhero_zero","dataosha_superhero_first","dataosha_superhero_second","dataosha_superhero_third"};
    private static String SKU_PREMIUM;
    private static String SKU_HINT1;
    private static String SKU_HINT2;
    private static String SKU_HINT3;
    /**
     * Index into buysku of the purchase being consumed. The value 30 matches no branch in the
     * consume listener, so nothing is granted.
     */
    private static int purchaseNumber =30;//暂时没匹配任何商品项
    /**
     * SKU of the most recent purchase request. backtogame reads this field, not its own parameter,
     * to decide what to grant.
     */
    public String buyskutemp;

    final VunglePub vunglePub = VunglePub.getInstance();

	protected void onCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature has to run before any content is set, so it comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBX_8888);
		// The UnityPlayer view becomes the whole content view and takes focus, so key and touch
		// input reach the game.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		_instance = this;

		 // Replaces the static billing key with the resource value before IabHelper is built with
		 // it.
		 billkey = getResources().getString(R.string.bill_key);
         mHelper     = new IabHelper(_instance, billkey);
         // Billing setup finishes asynchronously. The listener only logs the result, so a purchase
         // attempted before setup completes is left to IabHelper to handle.
         mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
         {
                 public void onIabSetupFinished(IabResult result)
                 {
                         if (!result.isSuccess())
                         {
                         	// Oh noes, there was a problem.
                        	 Log.d(TAG, "Problem setting up In-app Billing: " + result);
                         }
                         // Hooray, IAB is fully set up.
                         if (mHelper != null && result.isSuccess())
                         {
                        	 Log.d(TAG, "In-app Billing is set up OK");
                        	 Log.d(TAG, "Setup successful. Querying inventory.");
                         }
                 }
         }
		   );

         // MD5 of the app's first signing certificate, kept in codesignstr and sent to Unity when
         // item code 24 arrives.
         codesignstr = stringToMD5(getSign(this));
         // Loads the first AdMob interstitial now, so one may be ready by the first ad
         // opportunity.
         initialads_0();
         //code for video ads on admob
         mAd = MobileAds.getRewardedVideoAdInstance(this);
         // The rewarded-video listener has to be attached before loading so onRewarded reaches
         // buySuccessJavaVideo.
         mAd.setRewardedVideoAdListener(admobRewardAdListener);
         loadRewardedVideoAd();


         //code below for video ads Unity and Vungle
         //code for unity ads
         String gameId = "YOUR_UNITY_GAME_ID";
         UnityAds.initialize(this, gameId, this);

         //code for ungle ads..
         vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
         vunglePub.setEventListeners(vungleListener);

         AdConfig globalAdConfig = vunglePub.getGlobalAdConfig();
         globalAdConfig.setSoundEnabled(true);
         globalAdConfig.setOrientation(Orientation.autoRotate); // auto-rotate ad in direction of device orientation


        //code declaring for Chartboost
        Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Chartboost.setDelegate(delegate);
        Chartboost.onCreate(this);
        // Caches one rewarded video and two interstitial locations. ShowVideoAds looks for the
        // "Game Over" rewarded video by the same location name.
        Chartboost.cacheRewardedVideo("Game Over");
        Chartboost.cacheInterstitial("Pause");
        Chartboost.cacheInterstitial("Home Screen");




         sharedPreferences = getSharedPreferences("google", Context.MODE_PRIVATE);
         editor = sharedPreferences.edit();
         // A sign-in that succeeded earlier is retried automatically after 4000 ms. mmHelper is
         // created further down in this method, so it exists by the time the delayed runnable
         // runs.
         boolean logined = sharedPreferences.getBoolean("logined", false);
         if (logined)
         {
             new Handler().postDelayed(new Runnable()
             {
                 @Override
                 public void run()
                 {
                     mmHelper.beginUserInitiatedSignIn();
                 }
             }, 4000);
         } 
         
         // Create the GameHelper
 		if ( mmHelper == null )
 	      {
 	         getGameHelper() ;
 	      }
 	      mmHelper.setup( this );
         
	}


	/**
	 * Shuts down the Unity player before the activity's own teardown, then lets Chartboost release
	 * this activity.
	 */
	protected void onDestroy()
	{
		mUnityPlayer.quit();
		super.onDestroy();
        Chartboost.onDestroy(this);
    }

	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Multiple-repeat key events are sent straight to Unity. All other events go through
		// normal dispatch and reach Unity through onKeyDown and onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	/**
	 * Pauses the Unity player and each SDK that tracks the activity lifecycle.
	 */
	protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
        MobclickAgent.onPause(this);
        vunglePub.onPause();
        Chartboost.onPause(this);
    }

	protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
        MobclickAgent.onResume(this);
        // Each resume is also an ad opportunity. showResumeControlAds decides, through
        // alladscount, whether an interstitial is actually shown.
        showUnityadsUI();
        vunglePub.onResume();
        Chartboost.onResume(this);
    }

    public void onStart() {
        super.onStart();
        Chartboost.onStart(this);
    }

    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        switch (result) {
            case COMPLETED:
                // 播放完成，奖励玩家。
           if ("rewardVideo".equals(placementId))
           buySuccessJavaVideo(1);

                break;
            case SKIPPED:

                break;
            case ERROR:

                break;
            default:
                break;
        }
       
    }

    @Override
	public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

	}


    //google ads

    private void loadRewardedVideoAd() {
    	// Called once from onCreate. ShowVideoAds checks isLoaded before using this ad and
    	// otherwise falls back to other networks.
    	mAd.loadAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }


    //cahrtboos

    public ChartboostDelegate delegate = new ChartboostDelegate() {

        // Returning true from these three lets Chartboost show and request at every location.
        @Override
        public boolean shouldDisplayInterstitial(String location) {
            return true;
        }

        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            return true;
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            return true;
        }

        @Override
        public void didInitialize() { }

        @Override
        public void didCacheInterstitial(String location) { }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error)   { }

        @Override
        public void didDismissInterstitial(String location) { }

        @Override
        public void didCloseInterstitial(String location) { }

        @Override
        public void didClickInterstitial(String location) { }

        @Override
        public void didCacheRewardedVideo(String location) { }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error)  { }

        @Override
        public void didDismissRewardedVideo(String location) {  }

        @Override
        public void didCloseRewardedVideo(String location) {  }

        @Override
        public void didClickRewardedVideo(String location) {  }

        // Grants the reward whatever the reward amount passed in. The target depends only on
        // RewardasTag.
        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            //when complete should do 
            buySuccessJavaVideo(1);
        }

        @Override
        public void didCacheInPlay(String location) { }

        @Override
    public void didFailToLoadInPlay(String location, CBError.CBImpressionError error)  { }

        @Override
    public void willDisplayVideo(String location) {
        }

        @Override
    public void willDisplayInterstitial(String location) {
        }

      
        @Override
        public void didFailToRecordClick(String location, CBError.CBClickError error) { }

        @Override
        public void didDisplayInterstitial(String location){

        }
        @Override
        public void didDisplayRewardedVideo(String location){

        }
    };

    //chartboost


	private final EventListener vungleListener = new EventListener(){
		@Override
		public void onAdEnd(boolean wasSuccessfulView) {
			// Called when the user leaves the ad and control is returned to your application.
		}

		@Override
		public void onAdStart() {
			// Called before playing an ad
		}

		@Override
		public void onAdUnavailable(String reason){
		}

		@Override
		public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
			// isCompletedView - This will be true if the user watched the video to completion, else false.
			// watchedMillis - The number of milliseconds that the user watched of the video.
			// videoDurationMillis - The total length of the video in milliseconds.
			if (isCompletedView)
			{
					buySuccessJavaVideo(1);
			}
		}

		@Override
		public void onAdPlayableChanged(boolean isAdPlayable){
			// Use this method to determine whether or not to show your ad button. When isAdPlayable is set to true, ads can be shown.
		}
	};

	private final RewardedVideoAdListener admobRewardAdListener = new RewardedVideoAdListener(){


		@Override
		public void onRewardedVideoStarted() {

		}

		@Override
		public void onRewardedVideoAdOpened() {

		}

		@Override
		public void onRewardedVideoAdLoaded() {

		}

		@Override
		public void onRewardedVideoAdFailedToLoad(int errorCode) {

		}

		@Override
		public void onRewardedVideoAdLeftApplication() {

		}

		@Override
		public void onRewardedVideoAdClosed() {

		}

		// The RewardItem type and amount are not used. buySuccessJavaVideo decides the reward from
		// RewardasTag.
		@Override
		public void onRewarded(RewardItem reward) {
			buySuccessJavaVideo(1);
		}
	};


	/**
	 * Blocking HTTP GET that prints every response header and joins all body lines with no
	 * separators. On any exception it logs and returns the text read so far, usually "", so it
	 * never returns null. It must run off the main thread, as AdsDataLoader does.
	 */
	public static String sendGet(String url, String param)
	{
		String result = "";
		BufferedReader in = null;
		try
		{
			URL realUrl = new URL(url);
			// 打开和URL之间的连接
			URLConnection connection = realUrl.openConnection();
			// 设置通用的请求属性
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setRequestProperty("user-agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			// 建立实际的连接
			connection.connect();
			// 获取所有响应头字段
			Map<String, List<String>> map = connection.getHeaderFields();
			// 遍历所有的响应头字段
			for (String key : map.keySet())
			{
				System.out.println(key + "--->" + map.get(key));
			}
			// 定义 BufferedReader输入流来读取URL的响应
			in = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String line;
			while ((line = in.readLine()) != null)
			{
				result += line;
			}
		} catch (Exception e)
		{
			System.out.println("发送GET请求出现异常！" + e);
			e.printStackTrace();
		}
		// 使用finally块来关闭输入流
		finally
		{
			try
			{
				if (in != null)
				{
					in.close();
				}
			} catch (Exception e2)
			{
				e2.printStackTrace();
			}
		}
		return result;
	}

	// 接收数据的Handler
	Handler adsDataHandler = new Handler()
    {
		public void handleMessage(Message msg)
		{
			switch (msg.what) {
				case 1:
					// The list can be empty even after a completed load, for example when every
					// promoted app is already installed or the JSON failed to parse.
					if (list_app.isEmpty()) {

						Log.v("empty", "");
					} else {

						GetAllPicLink(list_app.size());
					}
					break;
				case 2:
					Log.v("null", "");
					break;
			}
			super.handleMessage(msg);
		}

		// Joins desc, url and jifen of each app with ";", with no trailing separator. For two apps
		// this gives "d1;u1;j1;d2;u2;j2". The result is appended to totalstr2, which this class
		// does not reset, and then offered to Unity.
		private void GetAllPicLink(int size) {
			for(int i =0;i<size ;i++)
			{
				if(i<size-1) {
					totalstr2 +=list_app.get(i).getDesc()+";"+list_app.get(i).getUrl()+";"+list_app.get(i).getJifen()+";";
				}
				else{
				//until read the last one,
					totalstr2 +=list_app.get(i).getDesc()+";"+list_app.get(i).getUrl()+";"+list_app.get(i).getJifen();
				}
			}
			showTiuguang();
		}

	};

	/**
	 * Background thread that downloads and parses the promotion feed, then reports to
	 * adsDataHandler, because the UI may only be touched from the main thread.
	 */
	private class AdsDataLoader extends Thread
	{

		public void run()
		{
			try
			{
				Thread.sleep(50);
			} catch (InterruptedException e1)
			{
				e1.printStackTrace();
			}
			// The list is static and may still hold entries from an earlier load, so it is cleared
			// before refilling.
			if (!list_app.isEmpty())
				list_app.clear();
			adsJson =sendGet(ADS_URL1, "");
			if(adsJson!=null)
			{
				JSONArray jsonArray = null;
				try
				{
					// An empty or non-JSON response throws JSONException here. The catch below
					// then lets message 1 be sent with an empty list.
					jsonArray = new JSONArray(adsJson);
					int length =jsonArray.length();
					CheckPackage cp  = new CheckPackage();
					for(int i =0;i<length ;i++){
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						String url =jsonObject.getString("url");
						// Takes the text after the last "=" as the package name, so
						// ".../details?id=com.example.game" yields "com.example.game". With no "="
						// in the url, lastIndexOf returns -1 and the whole url is used.
						String packagename =  url.substring(url.lastIndexOf("=")+1, url.length());
						if(!cp.isInstall(packagename, _instance)){
							App app = new App();
							app.setName(jsonObject.getString("name"));
							app.setImg(jsonObject.getString("img"));
							app.setType(jsonObject.getString("type"));
							app.setUrl(jsonObject.getString("url"));
							app.setJifen(jsonObject.getString("jifen"));
							app.setDesc(jsonObject.getString("desc"));
							list_app.add(app);
							System.out.println(packagename);
						}
						// The first four entries double as remote settings: their "type" values
						// set the ad count mode, network priority, game mode and promotion switch,
						// whether or not their app is installed.
						if(i==0){
							showAdsCount = jsonObject.getString("type");
						}
						else if(i ==1){
							showAdsPriority = jsonObject.getString("type");
						}
						else if(i ==2){
							showGameMode = jsonObject.getString("type");
						}
						else if(i ==3){
							showtuiguang = jsonObject.getString("type");
						}
						// A missing key in any entry throws, which ends the loop early and keeps
						// the entries added so far.
						System.out.println(jsonObject.getString("name"));
					}


				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				Message message = new Message();
				message.what = 1;
				adsDataHandler.sendMessage(message);
			}else
			{
				Message message = new Message();
				message.what = 2;
				adsDataHandler.sendMessage(message);
			}
		}
	}


	/**
	 * Scans every installed package for this app's own package and returns its first signature as
	 * a character string, or null if no match is found.
	 */
	private String getSign(Context context) {
	       //获得包管理器
	       PackageManager pm = context.getPackageManager();
	       //获得应该程序的签名
	       List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);

	       for (PackageInfo packageInfo : packages) {
	           if (packageInfo.packageName.equals(_instance.getPackageName())) {
	               return packageInfo.signatures[0].toCharsString();
	           }
	       }
	       return null;
	   }

	private String codesignstr;


	//---------- for goog play service game

	public void onSignInFailed()
	{
		googleLoginSuccess = false;
	}

	/**
	 * Persists the "logined" flag so onCreate retries sign-in on the next launch, then resubmits
	 * the last stored score.
	 */
	public void onSignInSucceeded()
	{
		googleLoginSuccess = true;
		editor.putBoolean("logined", true);
		editor.commit();
		submitscoresUI(gamescores);
	}

	private void ShowVideoAds(int i) {
		try {
			// Tries rewarded sources in a fixed order: AdMob, then Unity Ads "rewardVideo", then
			// Chartboost "Game Over", then Vungle, with a toast when none is ready. The parameter
			// is not used. RewardasTag is set by the caller before this runs.
			runOnUiThread(new Runnable() {
				public void run() {

					if (mAd.isLoaded()) {
						mAd.show();
					}
					else if (UnityAds.isReady()) {
						UnityAds.show(_instance, "rewardVideo");
					}
					else if (Chartboost.hasRewardedVideo("Game Over")) {
						Chartboost.showRewardedVideo("Game Over");
					}else{
						AdConfig config = new AdConfig();
						config.setIncentivized(true);
						config.setSoundEnabled(false);
						if (vunglePub.isAdPlayable()) {
							vunglePub.playAd();
						}
						else {
							Toast.makeText(_instance,
									"Video is unavailable now! Please try again!", Toast.LENGTH_SHORT).show();
						}
					}
					// Chartboost is asked to cache again after every attempt, so its video can be
					// ready for the next one.
					Chartboost.cacheRewardedVideo("Game Over");
				}
			});
		} catch (Exception e) {
			Log.e("djjd", "error",e);
		}

	}

	   protected void onActivityResult( int requestCode , int resultCode ,
	      Intent data )
	   {
	      // Pass on the activity result to the helper for handling
	      if (!mHelper.handleActivityResult(requestCode, resultCode, data))
          {
              super.onActivityResult(requestCode, resultCode, data);
          }

	      // Handle the result
	      mmHelper.onActivityResult(  requestCode , resultCode , data ) ;

	   }

	   protected void beginUserInitiatedSignIn() {
	      // Let the helper start the user-initiated sign-in flow.
	      mmHelper.beginUserInitiatedSignIn() ;
	   }

	   protected GoogleApiClient getApiClient() {
	      return mmHelper.getApiClient() ;
	   }

	   protected void loading_dialog( boolean isshow ) {
	   }

	   protected void dialog( ) {
	      // The custom login layout is set on the dialog window after show(), because the window's
	      // content only exists once the dialog is shown.
	      View userbtpanel = LayoutInflater.from(this).inflate(R.layout.logingoogle, null);
	      final Dialog login_dialog = new AlertDialog.Builder(_instance ).create();
	      login_dialog.show();
	      Window login_window = login_dialog.getWindow();
	      login_window.setContentView(userbtpanel);
	      Button lgbtn = userbtpanel.findViewById(R.id.login_btn);
	      lgbtn.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	            // Starts the Play Games sign-in flow and closes the dialog. The outcome arrives
	            // through onSignInSucceeded or onSignInFailed.
	            UnityPlayerActivity.this.beginUserInitiatedSignIn( ) ;
	            login_dialog.dismiss( ) ;
	         }
	      });
	   }

	   protected String getInvitationId() {
	      return mmHelper.getInvitationId() ;
	   }

	   protected void reconnectClient() {
	      mmHelper.reconnectClient() ;
	   }

	   protected boolean hasSignInError() {
	      return mmHelper.hasSignInError() ;
	   }

	   protected GameHelper.SignInFailureReason getSignInError() {
	      return mmHelper.getSignInError() ;
	   }

	   /**
	    * Creates the helper once with debug logging off. onCreate relies on this to make mmHelper
	    * non-null before calling setup.
	    */
	   public GameHelper getGameHelper() {
	      if ( mmHelper == null ) {
	         mmHelper = new GameHelper( this , 1 ) ;
	         mmHelper.enableDebugLog( false ) ;
	      }
	      return mmHelper ;
	   }





	// called by unity sending data via string （留意）
	public void UnitySendToAndroidWithStringInfo(String alStringFromU3D) {
        // The first call stores the feed URL and starts a download unless the same URL is already
        // stored. Every later call only re-sends the cached link string. For example, the first
        // call with a URL starts AdsDataLoader, and the second call invokes showTiuguang.
        if(gameadscount ==0)
        {
            if(!ADS_URL1.equals(alStringFromU3D))
            {
            	ADS_URL1 = alStringFromU3D;
                AdsDataLoader adsDataLoader = new AdsDataLoader();
                adsDataLoader.start();
            }
        }
        else if(gameadscount >0)
        {
            showTiuguang();

        }
        gameadscount ++;
	}

	// called by unity sending data via statistic （留意）
	public void UnitySendToAndroidWithStatisticInfo(int score, int introscoreID, int seconds)  {
		submitscoresUI(score);
		gamescores = score;
	}



	// called by unity sending data via gameobject （留意）
	public void UnitySendToAndroidWithItemInfo(int itemID) {
		// 0 means requests for interstitial without any functions return back

		if (itemID==0){
			showControlAds();
            showTiuguang();
		}// 2 means the Menu or Playing scenes' ads requests
		else if(itemID==2  || itemID ==3)   //==3 fo the reswaipanel
		{
			//resume方法广告控制
			showControlAds();
		}
		else if (itemID ==6 || itemID ==8 ){
		    // Codes 6 and 8 request an interstitial directly, bypassing the showAdsCount check and
		    // the alladscount counter used by showControlAds.
		    showadmobadsUI();

		}
		else  if (itemID ==9)			//rate our app9
		{
			showRateUI();
		}
		else  if (itemID ==11)
		{
			showControlAds();
		}
		else  if(itemID ==15)
		{
			showRateUI();
		}
		else if (itemID ==16){// 16 means buy the diamond of 2500  第一个项目 基本方法 buymessage（index , buysku ）
			buymessage(1, buysku[0]);
		}
		else if (itemID ==17){// 17 means buy the diamond of 8000
			buymessage(1, buysku[1]);
		}
		else if (itemID ==18){// 18 means buy the diamond of 20000
			buymessage(1, buysku[2]);
		}
		else if (itemID ==19){// 19 means buy the diamond of 60000
			buymessage(1, buysku[3]);
		}
		else if (itemID ==20)			//20
		{
			showleaderboardsUI();
		}
		else if(itemID == 21)			//21
		{
			// Sets the reward target before the video starts, because the network callbacks that
			// grant the reward read RewardasTag later.
			RewardasTag =0;
			ShowVideoAds(0);
		}
		else if(itemID == 22)
		{
			RewardasTag =1;
			ShowVideoAds(1);
		}
		else if(itemID ==24)
		{
			// Sends the MD5 signature computed in onCreate to the Unity object "ConfirmTool".
			UnityPlayer.UnitySendMessage("ConfirmTool" ,"OnReceiveConfirmMSG",codesignstr);
		}
		else if(itemID ==26)
		{
			showExitUI();
		}
	    else if (itemID ==30){
		    buymessage(1, buysku[4]);
	    }
	    else if (itemID ==31){
		    buymessage(1, buysku[5]);
	    }
	    else if (itemID ==32){
		    buymessage(1, buysku[6]);
	    }
	    else if (itemID ==33){
		    buymessage(1, buysku[7]);
	    }
	    else if (itemID ==101){
            // Only the exact feed value "multiple" selects multiplayer. The default "single", or
            // any other value, sends "single".
            if("multiple".equals(showGameMode)){
                UnityPlayer.UnitySendMessage("Main Camera", "ReceivedGameModeStr", "multiple");
            }else{
                UnityPlayer.UnitySendMessage("Main Camera", "ReceivedGameModeStr", "single");
            }

       }

	}

	protected void dialogExit(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setMessage("Want to Exit?");
		alertDialog.setTitle("Tips");
		// Exit closes the dialog and finishes the activity, Rate opens the store listing, and
		// Cancel only dismisses the dialog.
		alertDialog.setPositiveButton("Exit", new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dlg ,
										 int sumthin )
					{
						dlg.dismiss( ) ;
						_instance.finish();

					}
				}
		) ;

		alertDialog.setNegativeButton( "Rate", new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dlg ,
										 int sumthin )
					{
						Rate( ) ;
					}
				}
		) ;

		alertDialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dlg ,
										 int sumthin )
					{
						dlg.dismiss( ) ;
					}
				}
		);
		alertDialog.create( ).show( ) ;				//called by active to show the alerting window
	}
	

	protected void dialogRate(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setMessage("Can you rate for us? Thank you very much!");
		alertDialog.setTitle("Tips");
		alertDialog.setPositiveButton("Rate", new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dlg ,
										 int sumthin )
					{
						dlg.dismiss( ) ;

						Rate( ) ;
					}
				}
		) ;

		alertDialog.setNegativeButton( "Cancel", new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dlg ,
										 int sumthin )
					{
						dlg.dismiss( ) ;
					}
				}
		) ;

		alertDialog.create( ).show( ) ;				//called by active to show the alerting window
	}

	/**
	 * Opens this app's store page, restricted to the Play Store package. If that package is
	 * missing, startActivity throws ActivityNotFoundException, which is not caught here.
	 */
	public void Rate()
	{
		// open the market
		Uri uri = Uri.parse( "market://details?id=" + getPackageName( ) ) ;
		Intent goMarket = new Intent( Intent.ACTION_VIEW , uri ) ;
		goMarket.setPackage( "com.android.vending" ) ;
		goMarket.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK ) ;
		startActivity( goMarket ) ;
	}

	protected void ShowDialogStrings( String strs )			//protect function
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setMessage( strs ) ;
		alertDialog.setTitle( "Tips" ) ;
		alertDialog.setNegativeButton( "OK",
				new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dlg ,
										 int sumthin )
					{
						dlg.dismiss( ) ;
					}
				}
		) ;

		alertDialog.create( ).show( ) ;				//called by active to show the alerting window
	}

	/**
	 * Wraps ShowDialogStrings in runOnUiThread so it can be called off the main thread. The other
	 * ...UI wrappers below follow the same pattern.
	 */
	private void ShowDialogStringsUI( final String strs )
	{
		try
		{
			runOnUiThread( new Runnable( )
			{
				public void run( ) 
				{
					ShowDialogStrings( strs ) ;
				}
			}) ;
		}
		catch( Exception e )
		{
			Log.e( "djjd" , "error" , e ) ;
		}

	}

	private void ShowMSG( final String msg )
	{
		try
		{
			runOnUiThread( new Runnable( )
			{
				public void run( ) 
				{
					Toast.makeText(_instance, msg, Toast.LENGTH_SHORT).show();
				}
			}) ;
		}
		catch( Exception e )
		{
			Log.e( "error" , "error" , e ) ;
		}

	}

	/**
	 * Records the requested SKU in buyskutemp, then starts the billing flow with request code
	 * 10001 and the SKU as developer payload. The result arrives in mPurchaseFinishedListener
	 * through onActivityResult. The index argument has no effect on the purchase.
	 */
	public void buymessage( int index , String skuitem )
	{
		String debugs = String.valueOf( index ) ;		//defind debugs as a String value
		buyskutemp = skuitem ;							//buyskutemp as a global variable, it is the commodity received before paying
		mHelper.launchPurchaseFlow( _instance , buyskutemp , 10001 ,
				mPurchaseFinishedListener , buyskutemp ) ;
	}

	/**
	 * The buyskutemp parameter is shadowed inside run, which reads _instance.buyskutemp, the SKU
	 * recorded by buymessage, and passes its position in buysku to buySuccessJava.
	 */
	public void backtogame( int index , String buyskutemp )					//back to game after a successful payment
	{
		try
		{
			runOnUiThread( new Runnable( )
			{

				public void run( ) 				//run the function
				{
					if(_instance.buyskutemp == _instance.buysku[0])
					{
						buySuccessJava(0);
					}
					else if(_instance.buyskutemp == _instance.buysku[1])
					{
						buySuccessJava(1);
					}
					else if(_instance.buyskutemp == _instance.buysku[2])
					{
						buySuccessJava(2);
					}
					else if (_instance.buyskutemp == _instance.buysku[3]){
						buySuccessJava(3);
					}
					else if(_instance.buyskutemp == _instance.buysku[4])
					{
						buySuccessJava(4);
					}
					else if (_instance.buyskutemp == _instance.buysku[5]){
						buySuccessJava(5);
					}
					else if (_instance.buyskutemp == _instance.buysku[6]){
						buySuccessJava(6);
					}
					else if (_instance.buyskutemp == _instance.buysku[7]){
						buySuccessJava(7);
					}
				}
			}) ;
		}
		catch( Exception e )
		{
			Log.e( TAG , "购买过程发送异常" , e ) ;
		}
	}

	/**
	 * Translates a buysku index into a Unity reward message. Indexes 0-3 send diamond amounts to
	 * GetDiamondPanel, and 4-7 send character IDs 20-23 to SkinPanel. For example, buysku[2] gives
	 * index 2 and the message "20000". Indexes outside 0-7 send nothing.
	 */
	public void buySuccessJava(int index)
	{
		final int realIndex = index;				//final is a visible variable
		try
		{
			runOnUiThread( new Runnable( )
			{
				public void run( )
				{
					if (realIndex == 0)
					{
						UnityPlayer.UnitySendMessage("GetDiamondPanel", "GotTheDiamonded", "2500");
					}
					else if (realIndex == 1)			//realIndex means the real buy goods received
					{
						UnityPlayer.UnitySendMessage("GetDiamondPanel", "GotTheDiamonded", "8000");
					}
					else if (realIndex == 2)
					{
						UnityPlayer.UnitySendMessage("GetDiamondPanel", "GotTheDiamonded", "20000");
					}
					else if (realIndex == 3){
						UnityPlayer.UnitySendMessage("GetDiamondPanel", "GotTheDiamonded", "60000");
					}else if(realIndex == 4)		// receive the first character skin
					{
						UnityPlayer.UnitySendMessage("SkinPanel", "GetMyCharacterID", "20");
					}
					else if(realIndex == 5)		//receive the second character skin
					{
						UnityPlayer.UnitySendMessage("SkinPanel", "GetMyCharacterID", "21");
					}
					else if (realIndex == 6){
						UnityPlayer.UnitySendMessage("SkinPanel", "GetMyCharacterID", "22");
					}
					else if (realIndex == 7){
						UnityPlayer.UnitySendMessage("SkinPanel", "GetMyCharacterID", "23");
					}
				}
			}) ;
		}
		catch( Exception e )
		{
			Log.e( "error" , "error" , e ) ;
		}

	}

    /**
     * The index argument is not used, and every grant is worth the same amount. With RewardasTag 0
     * the menu gets 100 coins. With 1, both game controllers receive "50", one in the networked
     * variant and one in the offline variant.
     */
    public void buySuccessJavaVideo(int index)
    {
        if (RewardasTag ==0)
        {
        	UnityPlayer.UnitySendMessage("GetGoldPanel", "MenuGetCoined", "100");
        }
        else if (RewardasTag ==1)
        {
        UnityPlayer.UnitySendMessage("GameController", "NetWorkedGetCoined", "50");
        UnityPlayer.UnitySendMessage("GameController_Offline", "OfflineGetDouble", "50");
        }

    }

	
	/**
	 * Runs after a consumable purchase is consumed. On success it turns purchaseNumber back into a
	 * buysku entry and grants the item through backtogame. On failure it only shows a toast. It
	 * reads purchaseNumber, so that field must be set before this callback fires.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
	        Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
	        if (mHelper == null) return;

	        if (result.isSuccess()) {
	        	if (purchaseNumber  == 0)
            	{
            	_instance.backtogame(1, buysku[0]);
            	}
            	else if (purchaseNumber  == 1)
            	{
            	_instance.backtogame(1, buysku[1]);
            	}
            	else if (purchaseNumber  == 2)
            	{
            	_instance.backtogame(1, buysku[2]);
            	}
            	else if (purchaseNumber ==3){
	                _instance.backtogame(1, buysku[3]);
                }
            	else if (purchaseNumber  == 4)
            	{
				_instance.backtogame(1, buysku[4]);
				}
            	else if (purchaseNumber  == 5)
            	{
				_instance.backtogame(1, buysku[5]);
				}
            	else if (purchaseNumber  == 6)
            	{
    			_instance.backtogame(1, buysku[6]);
				}
            	else if (purchaseNumber  == 7)
            	{
            		_instance.backtogame(1, buysku[7]);
            	}
			} else {
	            Toast.makeText(_instance, "Purchased failed!", Toast.LENGTH_SHORT).show();

	        }
	        Log.d(TAG, "End consumption flow.");
	    }
	};
	
	/**
	 * Each known SKU is consumed immediately, skins included, so any item can be bought again.
	 * purchaseNumber is assigned just after consumeAsync is started, and the consume listener
	 * depends on that value. Unknown SKUs set 30 and are not consumed.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
    {

            @Override

            public void onIabPurchaseFinished(IabResult result, Purchase purchase)
            {
            	if (result.isFailure())
                {
                		Log.d(TAG, "Error purchasing: " + result);
                        Toast.makeText(_instance, "Failed In Purchasing!", Toast.LENGTH_SHORT).show();
                        return;
                }else {
            	   Log.d(TAG, "Purchase successful.");
                	if (purchase.getSku().equals(buysku[0])) {
                		 mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                		 purchaseNumber  = 0;
                   }
                	else if (purchase.getSku().equals(buysku[1])) {
                		 mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                		 purchaseNumber  = 1;
                	}
                	else if (purchase.getSku().equals(buysku[2])) {
                		 mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                		 purchaseNumber  = 2;
                	}
                	else if (purchase.getSku().equals(buysku[3])) {
                		 mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                		 purchaseNumber  = 3;
                	}
                	else if(purchase.getSku().equals(buysku[4]))
                	{
                		mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                		purchaseNumber  =4;
                	}
                	else if(purchase.getSku().equals(buysku[5]))
                	{
                		mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                		purchaseNumber  =5;
                	}
                    else if(purchase.getSku().equals(buysku[6]))
                	{
                		mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                		purchaseNumber  =6;
                	}
                    else if(purchase.getSku().equals(buysku[7]))
                	{
                		mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                		purchaseNumber  =7;
                	}
                    else
                    {
                    	purchaseNumber  =30;
                    }
            	}
            }

    };
	
	
	/**
	 * Any priority value other than "UnityAds" tries AdMob first, including the default "Admob"
	 * and unexpected feed values.
	 */
	public void displayInterstitial()
	{
        if(!showAdsPriority.equals("UnityAds"))
        {
            showAdmobFirst();
        }
        else
        {
            showUnityFirst();
        }
	}






    /**
     * Replaces init_interstitial_0 with a new ad and starts loading it at once. Callers use this
     * as the reload after each show or miss.
     */
    public void initialads_0(  ) {
        init_interstitial_0 = new InterstitialAd( this );
        init_interstitial_0.setAdUnitId( "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID" ) ;
        AdRequest adRequest = new AdRequest.Builder( ).build( ) ;
        init_interstitial_0.loadAd( adRequest ) ;
        init_interstitial_0.setAdListener( new AdListener( ) {

            @Override
            public void onAdClosed( ) {
                super.onAdClosed( ) ;
            }
            @Override
            public void onAdFailedToLoad( int errorcode ) {
            }

        }) ;
    }

    /**
     * Same as initialads_0, but builds and loads init_interstitial_1.
     */
    public void initialads_1(  ) {
        init_interstitial_1 = new InterstitialAd( this );
        init_interstitial_1.setAdUnitId( "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID" ) ;
        AdRequest adRequest = new AdRequest.Builder( ).build( ) ;
        init_interstitial_1.loadAd( adRequest ) ;
        init_interstitial_1.setAdListener( new AdListener( ) {

            @Override
            public void onAdClosed( ) {
                super.onAdClosed( ) ;
            }
            @Override
            public void onAdFailedToLoad( int errorcode ) {
            }

        }) ;
    }

    /**
     * Same as initialads_0, but builds and loads init_interstitial_2.
     */
    public void initialads_2(  ) {
        init_interstitial_2 = new InterstitialAd( this );
        init_interstitial_2.setAdUnitId( "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID" ) ;
        AdRequest adRequest = new AdRequest.Builder( ).build( ) ;
        init_interstitial_2.loadAd( adRequest ) ;
        init_interstitial_2.setAdListener( new AdListener( ) {
            @Override
            public void onAdClosed( ) {
                super.onAdClosed( ) ;
            }
            @Override
            public void onAdFailedToLoad( int errorcode ) {
            }

        }) ;
    }

    /**
     * An ad is shown only when the counter, before incrementing, leaves remainder 1 modulo 3 and
     * showAdsCount is not "1". With counts 0, 1, 2, 3 and 4 on successive resumes, ads appear at 1
     * and 4. showControlAds also advances the counter, which shifts this cycle.
     */
    private void showResumeControlAds() {
        if (!showAdsCount.equals("1") && (alladscount%3==1)) {
            showadmobadsUI();
        }
        alladscount++;
    }

    /**
     * Shows an interstitial on every call unless the feed set showAdsCount to "1". The counter is
     * advanced either way.
     */
    private void showControlAds() {
        if (!showAdsCount.equals("1")) {
            showadmobadsUI();
        }
         alladscount++;

    }
    /**
     * A shown AdMob ad is replaced at once by a fresh load. If none is loaded, Unity Ads is tried
     * and a new AdMob load is still started for next time.
     */
    private void showAdmobFirst()
    {
        if (init_interstitial_0.isLoaded()) {
            init_interstitial_0.show();
            initialads_0();
        }else{
            if (UnityAds.isReady()) {
                UnityAds.show(_instance);
            }
            initialads_0();
        }

    }
    /**
     * Unity Ads is tried first. AdMob is only shown or reloaded when Unity has nothing ready, so
     * init_interstitial_0 stays loaded while Unity ads keep being served.
     */
    private void showUnityFirst()
    {

        if (UnityAds.isReady()) {
            UnityAds.show(_instance);
        } else if (init_interstitial_0.isLoaded()) {
            init_interstitial_0.show();
            initialads_0();
        } else {
            initialads_0();
        }
    }



	//code for ads from android
	public void showads()
	{
		this.interstitial = new InterstitialAd(this);
	     this.interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
		// 监听插页广告是否加载完成或失败
		interstitial.setAdListener(new AdListener()
		{
          @Override
          public void onAdLoaded()
          {
              //当插页广告加载完毕后，广告控制组件会接收回调，并显示广告。
        	  if (interstitial.isLoaded()){
        		  interstitial.show();
        	  }
        	  else 
        	  {
        		  Log.d("aa", "Interstitial ad was not ready to be shown.");
        	  }
          }
          
          @Override
          public void onAdFailedToLoad(int errorCode)
          {
        	  if(UnityAds.isReady())
          	  {
            	UnityAds.show(_instance);
          	  }
          }
      }
		);
 	

		// 创建广告请求。
		AdRequest adRequest = new AdRequest.Builder().build();
		// 开始加载广告。
		interstitial.loadAd(adRequest);
	
	}
	
    private void showUnityadsUI( )
	{
		try
		{
			runOnUiThread( new Runnable( )
			{
				public void run( ) 
				{
					showResumeControlAds( ) ;
				}
			}) ;
		}
		catch( Exception e )
		{
			Log.e( "djjd" , "error" , e ) ;
		}
	}

    private void showRateUI( )
	{
		try
		{
			runOnUiThread( new Runnable( )
			{
				public void run( ) 
				{
					dialogRate();
				}
			}) ;
		}
		catch( Exception e )
		{
			Log.e( "djjd" , "error" , e ) ;
		}
	}
    
    private void showExitUI( )
	{
		try
		{
			runOnUiThread( new Runnable( )
			{
				public void run( ) 
				{
					dialogExit();
				}
			}) ;
		}
		catch( Exception e )
		{
			Log.e( "djjd" , "error" , e ) ;
		}
	}
	
	private void showadmobadsUI( )
	{
		try
		{
			runOnUiThread( new Runnable( )
			{
				public void run( ) 
				{
					displayInterstitial();
				}
			}) ;
		}
		catch( Exception e )
		{
			Log.e( "djjd" , "error" , e ) ;
		}

	}
	
	/**
	 * Submits the score to the leaderboard from the string resource when signed in. Otherwise it
	 * asks for sign-in with a toast, and the score is not kept.
	 */
	public void submitscores(int scores)
	{
		if (googleLoginSuccess)
		{
			Games.Leaderboards.submitScore(mmHelper.getApiClient(), _instance.getResources().getString(R.string.leaderboard_leaderboards), scores);
		}
		else
		{
			Toast.makeText(_instance, "Login Google on Menu Rank!", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * When not signed in, the login dialog appears on the first two calls and a toast afterwards.
	 * On the first call overcount becomes 1 and is then forced to 4. On the second it reaches 5,
	 * which exceeds 3 and clears firstgameover.
	 */
	public void submitscoresUI(final int scores)
	{
		try
		{
			runOnUiThread( new Runnable( )
			{
				public void run( ) 
				{
					if (googleLoginSuccess)
					{
						Games.Leaderboards.submitScore(mmHelper.getApiClient(), _instance.getResources().getString(R.string.leaderboard_leaderboards), scores);
					}
					else
					{
						if (firstgameover)
						{
							dialog();
							overcount++;
							if (overcount > 3)
								firstgameover = false;						
						}
						else 
							Toast.makeText(_instance, "Please Login Google", Toast.LENGTH_SHORT).show();
						overcount = 4;
						
					}
				}
			}) ;
		}
		catch( Exception e )
		{
			Log.e( "error" , "error" , e ) ;
		}

	}
	
	/**
	 * Opens the leaderboard with request code 11, which reaches onActivityResult. When not signed
	 * in, it starts sign-in instead, and the leaderboard must be requested again afterwards.
	 */
	public void showleaderboards()
	{
		if (googleLoginSuccess)
		{
			Intent intent = Games.Leaderboards.getLeaderboardIntent(this.mmHelper.getApiClient(), this.getResources().getString(R.string.leaderboard_leaderboards));
			 startActivityForResult(intent,11);
		}
		else
		{
			beginUserInitiatedSignIn();

		}
	}
	
	public void showleaderboardsUI()
	{
		try
		{
			runOnUiThread( new Runnable( )
			{
				public void run( )
				{
					showleaderboards();
				}
			}) ;
		}
		catch( Exception e )
		{
			Log.e( "error" , "error" , e ) ;
		}

	}

	public void getleaderboards()
	{
		if (googleLoginSuccess)
		{
			Intent intent = Games.Leaderboards.getLeaderboardIntent(this.mmHelper.getApiClient(), this.getResources().getString(R.string.leaderboard_leaderboards));
			startActivityForResult(intent,11);
		}
		else
		{
			mmHelper.beginUserInitiatedSignIn();

		}
	}

	/**
	 * Sends the joined promotion string to Unity only when the feed's fourth entry switched
	 * promotions to "true". Otherwise nothing is sent.
	 */
	public void showTiuguang()
	{
		if(showtuiguang.equals("true")){
			UnityPlayer.UnitySendMessage("MainPanel", "OnSendTheLinkStr", totalstr2);

		}else
        {
            return ;
        }

	}

	/**
	 * Hashes the UTF-8 bytes with MD5 and writes each byte as two lowercase hex digits, giving a
	 * 32-character string. A byte below 0x10, such as 0x0a, gets a leading "0" to make "0a".
	 * Returns null if MD5 or UTF-8 is unavailable.
	 */
	public static String stringToMD5(String plainText) {
		byte[] secretBytes = null;
		try {
			secretBytes = MessageDigest.getInstance("MD5").digest(
					plainText.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}

		StringBuilder builder = new StringBuilder(secretBytes.length * 2);

		for (byte b : secretBytes) {
			if ((b & 0xff) < 0x10)
				builder.append("0");
			builder.append(Integer.toHexString(b & 0xff));
		}
		return builder.toString();
	}
}
