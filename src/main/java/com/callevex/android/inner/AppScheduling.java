package com.callevex.android.inner;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.ExecutorService;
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
   /**
    * Background work posted through the static calls below runs here.
    */
   public static final ExecutorService executor = Executors.newCachedThreadPool();

   /** Runs on the main thread: at once when called there, otherwise posted. */
   public static void post( Runnable task ) {
      if ( Looper.myLooper() == Looper.getMainLooper() ) {
         task.run();
      } else {
         mainHandler.post( task );
      }
   }
   public static void postMain( Runnable task ) { post( task ); }
   public static void postToMain( Runnable task ) { post( task ); }
   public static void mainMode( Runnable task ) { post( task ); }
   public static void runOnMain( Runnable task ) { post( task ); }
   public static void runOnMainThread( Runnable task ) { post( task ); }
   public static void runOnUIThread( Runnable task ) { post( task ); }
   public static void runOnUi( Runnable task ) { post( task ); }
   public static void runOnUiThread( Runnable task ) { post( task ); }
   public static void runInMainThread( Runnable task ) { post( task ); }
   public static void d( Function0 task ) { post( task::invoke ); }
   public static void dispatch( Function0 task ) { post( task::invoke ); }
   public static void postDelayed( long delayMillis, Runnable task ) { mainHandler.postDelayed( task, delayMillis ); }

   /** Runs on the background pool. */
   public static void execute( Runnable task ) { executor.execute( task ); }
   public static void async( Runnable task ) { execute( task ); }
   /** Posted to the main thread, after the current work there (its one caller, the sticker sheet, refreshes its pages). */
   public static void asyncTask( Runnable task ) { mainHandler.post( task ); }
   public static void launch( Runnable task ) { execute( task ); }
   public static void run( Runnable task ) { execute( task ); }
   public static void runAsync( Runnable task ) { execute( task ); }
   public static void runInBackground( Runnable task ) { execute( task ); }
   public static void runOnIo( Runnable task ) { execute( task ); }
   public static void runOnWorker( Runnable task ) { execute( task ); }
   public static void schedule( Runnable task ) { execute( task ); }
   public static void submit( Runnable task ) { execute( task ); }
   public static void postBackground( Runnable task ) { execute( task ); }
   public static void ioToMainMode( Runnable task ) { execute( task ); }
}
