package com.callevex.android.inner;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds a logger, a main-thread handler and a single-threaded scheduled executor shared by subclasses.
 */
public abstract class AppScheduling {
   // #region Companion Object

   public static final SchedulerCompanion Companion = new SchedulerCompanion();

   //-----------------------------------------------------------------
   // #region Properties
   //-----------------------------------------------------------------

   public static final Logger logger = LoggerFactory.getLogger( AppScheduling.class );
   /**
    * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
    */
   public static final Handler mainHandler = new Handler( Looper.getMainLooper() );
   /**
    * With one worker thread, scheduled tasks shared by all subclasses never run concurrently.
    */
   public static final ScheduledExecutorService scheduler =
         Executors.newScheduledThreadPool( 1 );
}
