/*
 * Shows a maintenance message read from shared preferences and polls on a 30-second timer until
 * the maintenance flag is cleared. onResume renders the stored HTML text and restarts the timer.
 * Each tick posts to a main-thread Handler, which starts an AppVersionCheckTask.
 * callBackFromVersion reads the preferences again: while the flag is set, it re-renders only if
 * the text changed; otherwise it stops the timer and opens SplashActivity. messageFromServer holds
 * the text last shown so changes can be detected, and onStop cancels polling while the screen is
 * hidden.
 */
package com.alneren.activities;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alneren.R;
import com.alneren.asynctasks.AppVersionCheckTask;
import com.alneren.core.AppCore;
import com.alneren.model.ServerLogger;
import com.alneren.utility.Loggers;
import com.alneren.utility.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class MaintananceActivity extends AppCompatActivity {

@BindView(R.id.tvMessage)TextView tvMessage;
@BindView(R.id.tvImpNotice)TextView tvImpNotice;
  private SharedPreferences sharedPreferences;
  private Timer timer;
  /**
   * The text last rendered; compared with the stored preference in callBackFromVersion.
   */
  String messageFromServer="";



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_maintanance);
    ButterKnife.bind(this);
    settingFont();
    // Assigned in onCreate, which runs before onResume reads it in settingMaintenanceMessage.
    sharedPreferences=getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
    ServerLogger.getInstance().queueMsg(MaintananceActivity.this,"AppUpdate","Shown Maintenance activity");
  }

  @Override
  protected void onResume() {
    super.onResume();
    settingMaintenanceMessage();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Stops polling while the screen is not visible; onResume starts a fresh timer.
    if (timer != null){
      timer.purge();
      timer.cancel();
    }

  }

  private void settingFont() {
    Typeface font = AppCore.getAppFontBold(MaintananceActivity.this);
    tvImpNotice.setTypeface(font);
    tvMessage.setTypeface(font);
  }
    private void settingMaintenanceMessage(){
      // A missing key yields "", so the message view is left empty.
      messageFromServer=sharedPreferences.getString("MaintenanceText","");
      String rawHtmlData = messageFromServer;
      tvMessage.setText(Html.fromHtml(rawHtmlData));
      //starting timer for getting messsage

    callAsynchronousTask();

    }


  @Override
  public void onBackPressed() {
    // Back press goes to Utils.appExit instead of the default finish.
    Utils.appExit(MaintananceActivity.this);
  }
  public void callAsynchronousTask() {
    // Handler() binds to the calling thread's looper; both callers run on the main thread, so
    // posted work runs there.
    final Handler handler = new Handler();
    // A cancelled Timer cannot be rescheduled, so any earlier one is cancelled and a new one is
    // made; this keeps repeated calls from stacking pollers.
    if (timer != null) {
      timer.cancel();
    }
     timer = new Timer();
    Loggers.error("AppUpdate", "callAsynchronousTask()");
    TimerTask doAsynchronousTask = new TimerTask() {
      @Override
      public void run() {
        // TimerTask.run runs on the Timer's own thread; posting moves creation and start of the
        // AsyncTask to the main thread.
        handler.post(new Runnable() {
          public void run() {
            try {
              Loggers.error("AppUpdate", "callAsynchronousTask timer running");
              AppVersionCheckTask performBackgroundTask = new AppVersionCheckTask(MaintananceActivity.this, MaintananceActivity.this.getApplication());
              // On Honeycomb and later, runs on the shared thread pool instead of the default
              // serial executor.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                performBackgroundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
              else
                performBackgroundTask.execute();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      }
    };
    // A delay of 0 runs the first check at once, then every 30,000 ms (30 s).
    timer.schedule(doAsynchronousTask, 0, 30000); // execute in every 30000 ms
  }
/*Callback from the version check*/

  public void callBackFromVersion() {
    // A missing flag reads as false, which leaves the maintenance screen.
    if(sharedPreferences.getBoolean("isShowMaintenanceView",false)){
      String messageFromPref=sharedPreferences.getString("MaintenanceText","");
      // equalsIgnoreCase means a change only in letter case does not trigger a refresh.
      if(!messageFromPref.equalsIgnoreCase(messageFromServer)){
        // This also calls callAsynchronousTask, which replaces the timer and runs a check
        // immediately.
        settingMaintenanceMessage();
      }
    }else{
      try {
        // Polling stops before navigation so no further checks run for this activity.
        if (timer != null){
          timer.purge();
          timer.cancel();
        }
        Intent intent = new Intent(MaintananceActivity.this, SplashActivity.class);
        Bundle animate = ActivityOptions.makeCustomAnimation(MaintananceActivity.this, R.anim.animation1, R.anim.animation2).toBundle();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent, animate);
        finish();
      }catch (Exception e){
        e.printStackTrace();
      }
    }
}

}
