/*
 * Static bridge that Unity scripts call to drive the Flurry analytics agent on Android.
 * startSession captures Unity's current activity once and keeps it in a shared static field. Every
 * later method except setCaptureUncaughtExceptions and setDebugLogsEnabled uses that field to post
 * its Flurry call to the activity's UI thread, so startSession must be called before any of them.
 * Event parameters arrive as a JSON object string and are flattened into a string map by
 * mapFromJSON. One static flag gates this class's debug output and also switches Flurry's own
 * logging.
 */
package com.draderel.flurryanalytics;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")

public class FlurryAnalytics
{
    /**
     * Set only on the first startSession call; later sessions reuse this activity even if Unity's
     * current activity has changed since.
     */
    private static Activity _unityActivity = null;
    
    /**
     * Public, so it can be assigned directly, but only setDebugLogsEnabled also updates Flurry's
     * logging to match.
     */
    static public boolean debugLogsEnabled = false;
    
    static public void startSession(final String key)   
    {
        log("startSession: " + key);
        
        if(_unityActivity == null)
        {
            _unityActivity = UnityPlayer.currentActivity;
        }
        
        // init and onStartSession run in one Runnable so the agent is given its key before the
        // session is started on the same thread.
        _unityActivity.runOnUiThread(new Runnable() 
        {
            @Override
            public void run() 
            {
            	FlurryAgent.init(_unityActivity, key);
            	FlurryAgent.onStartSession(_unityActivity);
            }
        });  
    }

    static public void endSession()
    {
        log("endSession");
        
        _unityActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                FlurryAgent.onEndSession(_unityActivity);
            }
        });
    }
    
    static public void logEvent(final String eventName)
    {
        log("logEvent: " + eventName);
        
        _unityActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                FlurryAgent.logEvent(eventName);
            }
        });
    }
    
    static public void logEventWithParams(final String eventName, final String jsonParams)
    {
        log("logEventWithParams");
        
        _unityActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // A null map is passed when jsonParams is null, empty or not valid JSON.
                FlurryAgent.logEvent(eventName, mapFromJSON(jsonParams));
            }
        });
    }

    static public void logTimedEvent(final String eventName)
    {
        log("logTimedEvent: " + eventName);
        
        _unityActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The true flag starts a timed event, which stays open until endTimedEvent is
                // called with the same name.
                FlurryAgent.logEvent(eventName, true);
            }
        });
    }

    static public void logTimedEventWithParams(final String eventName, final String jsonParams)
    {
        log("logEventWithParams");
        
        _unityActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Same parameter handling as logEventWithParams, but the event is timed and ends
                // with endTimedEvent.
                FlurryAgent.logEvent(eventName, mapFromJSON(jsonParams), true);
            }
        });
    }
    
    static public void endTimedEvent(final String eventName)
    {
        log("endTimedEvent: " + eventName);
        
        _unityActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                FlurryAgent.endTimedEvent(eventName);
            }
        });
    }
    
    static public void onError(final String errorId, final String message, final String errorClass)
    {
        log("onError: " + message);
        
        _unityActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                FlurryAgent.onError(errorId, message, errorClass);
            }
        });
    }
    
    static public void onPageView()
    {
        log("onPageView");
        
        _unityActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                FlurryAgent.onPageView();
            }
        });
    }

    static public void setUserId(final String userId)
    {
        log("setUserId: " + userId);
        
        _unityActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                FlurryAgent.setUserId(userId);
            }
        });
    }
    
    static public void setAge(final int age)
    {
        log("setAge: " + age);
        
        _unityActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                FlurryAgent.setAge(age);
            }
        });
    }

    static public void setGender(final int gender)
    {
        log("setGender: " + gender);
        
        _unityActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // map the caller's gender index to Flurry's gender byte
                switch(gender)
                {
                    case 0:
                        FlurryAgent.setGender((byte) 0);
                        break;
                        
                    case 1:
                        FlurryAgent.setGender((byte) 1);
                        break;
                        
                    // Any index other than 0 or 1, for example 2 or -5, is sent as -1.
                    default:
                        FlurryAgent.setGender((byte) -1);
                        break;
                }
            }
        });
    }
    
    static public void setContinueSessionMillis(final long milliseconds)
    {
        log("setContinueSessionMillis");
        
        _unityActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                FlurryAgent.setContinueSessionMillis(milliseconds);
            }
        });
    }
    
    /**
     * Called directly on the caller's thread without the activity, so this works even before
     * startSession.
     */
    static public void setCaptureUncaughtExceptions(final boolean value)
    {
        FlurryAgent.setCaptureUncaughtExceptions(value);
    }
    
    /**
     * Sets both the local flag read by log and Flurry's logging to the same value.
     */
    static public void setDebugLogsEnabled(final boolean value)
    {
        debugLogsEnabled = value;
        FlurryAgent.setLogEnabled(value);
    }
    
    /**
     * Builds a flat string map from a JSON object's top-level keys. Returns null for null or empty
     * input and for text that does not parse. Each key whose value getString cannot read is logged
     * and left out, while the rest are still added. For example {"level":3,"mode":"hard"} yields
     * level to "3" and mode to "hard", since getString turns the number into text.
     */
    static private Map <String, String> mapFromJSON(final String json)
    {
        if (json == null || json.length() == 0) 
        {
            return null;
        }
        
        Map<String, String> userInfo = new HashMap<String, String>();
        
        JSONObject jObject;
        try 
        {
            jObject = new JSONObject(json);
        } 
        catch (JSONException e) 
        {
            log("Failed to parse paramters as JSON");
            return null;
        }
        
        Iterator<String> iter = jObject.keys();
        while (iter.hasNext()) 
        {
            String key = iter.next();
            try 
            {
                String value = jObject.getString(key);
                userInfo.put(key, value);
            } 
            catch (JSONException e)
            {
                log("Failed to extract userInfo paramter for key: " + key + ", error: " + e.getMessage());
            }
        }
        
        return userInfo;
    }

    
    /**
     * Writes to Android's debug log under the tag FlurryAnalytics, and only while debugLogsEnabled
     * is true.
     */
    static private void log(String msg)
    {
        if(debugLogsEnabled)
        {
            Log.d("FlurryAnalytics", msg);
        }
    }
}
