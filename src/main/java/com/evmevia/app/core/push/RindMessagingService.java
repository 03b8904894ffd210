/*
 * Turns incoming FCM pushes into either a posted notification or a started call, and forwards
 * refreshed tokens. onMessageReceived copies the data payload into a map and branches on its
 * "type" value. Non-call pushes pass notification and permission checks, start SessionCast, and
 * build a full notification whose lock-screen version shows only text chosen by "kind". Call
 * pushes are parsed into an IncomingCall and presented through LazyFactory.startCall only when the
 * feature flag, freshness, busy state and the "rind_call_guard" preference all allow it. Both
 * paths read the static LazyFactory state (startedCount, busy) but never modify it here.
 */
package com.evmevia.app.core.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.evmevia.app.MainActivity;
import com.evmevia.app.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import unnamed.CallDecision;
import unnamed.CallFeature;
import unnamed.CallGuardPrefs;
import unnamed.CallIds;
import unnamed.CallRoute;
import unnamed.CallType;
import unnamed.CollectionOps;
import unnamed.CollectionUtils;
import unnamed.CurrentSessionProvider;
import unnamed.IdValidator;
import unnamed.IncomingCall;
import unnamed.LazyFactory;
import unnamed.PushChannels;
import unnamed.SessionCast;
import unnamed.StringUtils;
import unnamed.UsageReporter;

/** Handles FCM pushes: call pushes (type "call") are validated and handed to the call flow,
 *  all other pushes are shown as notifications. New tokens are registered only while a session exists. */
public final class RindMessagingService extends FirebaseMessagingService {
   @Override
   public final void onMessageReceived(RemoteMessage message){
      Map<String, String> map = new HashMap<>(message.getData());
      String kind = map.get("kind");
      Object type = map.get("type");
      List keys = CollectionOps.toList(map.keySet());
      boolean hasNotif = message.getNotification() != null;
      Log.i("RindCall", "fcm onMessageReceived type=" + type + " kind=" + kind + " keys=" + keys + " hasNotif=" + hasNotif);
      Context ctx = this.getApplicationContext();
      long sentTime = message.getSentTime();
      long now = System.currentTimeMillis();
      String dbgType = map.get("type");
      String dbgKind = map.get("kind");
      // Any positive started count counts as foreground; zero means background.
      boolean inForeground = LazyFactory.startedCount > 0;
      IdValidator validator = CallIds.validator;
      // Only an exact "call" takes the call branch; a missing type or any other value is handled
      // as an ordinary notification.
      if(!Objects.equals(map.get("type"), "call")){
         List keysLog = CollectionOps.toList(map.keySet());
         Log.i("RindCall", "handle not-call type=" + dbgType + " kind=" + dbgKind + " keys=" + keysLog + " foreground=" + inForeground);
         // Returning here also skips SessionCast.start, so a blocked notification has no side
         // effects.
         if(!NotificationManagerCompat.from(this).areNotificationsEnabled()){
            return;
         } 
         if(Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0){
            return;
         } 
         SessionCast.start(this);
         // Fallback text for a null or unrecognised kind, e.g. kind "like" keeps pn_public_other.
         int publicRes = R.string.pn_public_other;
         if(kind != null){
            // The hash only narrows the case; each case confirms with equals, so a colliding
            // string still keeps the fallback text.
            switch(kind.hashCode()){
               case -1268958287:
                  if(kind.equals("follow")){
                     publicRes = R.string.pn_public_follow;
                  } 
                  break;
               case 950398559:
                  if(kind.equals("comment")){
                     publicRes = R.string.pn_public_comment;
                  } 
                  break;
               case 954925063:
                  if(kind.equals("message")){
                     publicRes = R.string.pn_public_dm;
                  } 
                  break;
            }
         } 

         String publicBody = this.getString(publicRes);
         RemoteMessage.Notification notification = message.getNotification();
         String title;
         // Title precedence is the notification title, then the data "title", then the public
         // text, so a data-only push without a title shows the redacted text as its title.
         if(notification == null || (title = notification.getTitle()) == null) {
            title = map.get("title");
            if(title == null){
               title = publicBody;
            } 
         } 

         RemoteMessage.Notification bodySource = message.getNotification();
         String notificationBody;
         // Unlike the title, the body has no final fallback and may stay null.
         if(bodySource == null || (notificationBody = bodySource.getBody()) == null) {
            notificationBody = map.get("body");
         }

         Intent intent = (new Intent(this, MainActivity.class)).addFlags(603979776).putExtra("rind_push", true);

         // Only these four keys are forwarded as extras; absent ones are skipped rather than put
         // as null.
         for(String key: (List<String>)CollectionUtils.listOf(new String[]{"kind", "post_id", "conversation_id", "actor_id"})){
            String v = map.get(key);
            if(v != null){
               intent.putExtra(key, v);
            }         
         }
         String messageId = message.getMessageId();
         String stableId;
         if(messageId != null){
            stableId = messageId;
         } else {
            // String.valueOf gives "null" for a null kind, so pushes without a message id share a
            // request code whenever their kinds match.
            stableId = String.valueOf(kind);
         } 
         // The request code comes from stableId's hash, so two pushes with the same message id map
         // to the same request code.
         PendingIntent pi = PendingIntent.getActivity(this, stableId.hashCode(), intent, 67108864 | 134217728);
         // Redacted form shown in place of the full notification on the lock screen
         NotificationCompat.Builder lockScreenPublic = new NotificationCompat.Builder(this, PushChannels.channelIdFor(kind));
         lockScreenPublic.setSmallIcon(R.drawable.ic_notification);
         lockScreenPublic.setContentTitle("EvmeVia");
         lockScreenPublic.setContentText(publicBody);
         Notification publicForm = lockScreenPublic.build();
         NotificationCompat.Builder full = new NotificationCompat.Builder(this, PushChannels.channelIdFor(kind));
         full.setSmallIcon(R.drawable.ic_notification);
         full.setContentTitle(title);
         full.setContentText(notificationBody);
         full.setAutoCancel(true);
         full.setContentIntent(pi);
         full.setVisibility(0);
         full.setPublicVersion(publicForm);
         Notification notif = full.build();
         if(Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0){
            try{
               NotificationManagerCompat manager = NotificationManagerCompat.from(this);
               // The notification id is recomputed with a nanoTime fallback, so id-less pushes get
               // distinct ids even when their pending-intent request codes match.
               messageId = message.getMessageId();
               if(messageId != null){
                  stableId = messageId;
               } else {
                  stableId = String.valueOf(System.nanoTime());
               }
               // A SecurityException from notify is swallowed, leaving the push silently unshown.
               manager.notify(stableId.hashCode(), notif);
            } catch(SecurityException e){
            }

            return;
         } else {
            return;
         } 
      } else {
         // A push is stale only when its sent time is known and over 30 seconds old; sent 45,000
         // ms ago is stale, a sentTime of 0 never is.
         boolean isStale = sentTime > 0L && now - sentTime > 30000L;
         boolean featureOn = CallFeature.isEnabled();
         boolean allowIncoming;
         // A missing preference defaults to allowing incoming calls.
         if(ctx.getSharedPreferences("rind_call_guard", 0).getBoolean("allow_incoming", true)){
            allowIncoming = true;
         } else {
            allowIncoming = false;
         } 

         boolean isCall = Objects.equals(map.get("type"), "call");
         IncomingCall incoming = null;
         // Any missing or invalid field leaves incoming null
         parse: {
            if(!isCall) {
               break parse;
            }
            String callId = map.get("call_id");
            // Each id must be present and pass the shared validator; a null value fails before
            // validation.
            if(callId == null || !validator.isValid(callId)) {
               break parse;
            }
            String from = map.get("from");
            if(from == null || !validator.isValid(from)) {
               break parse;
            }
            String callKind = map.get("kind");
            CallType kindCall;
            // Matching is exact, so "Voice" or "VIDEO" ends parsing.
            if(Objects.equals(callKind, "voice")) {
               kindCall = CallType.Voice;
            } else if(Objects.equals(callKind, "video")) {
               kindCall = CallType.Video;
            } else {
               break parse;
            }

            String ticket = map.get("ticket");
            // The ticket must be non-blank and at most 4096 characters; a 4097-character ticket
            // ends parsing.
            if(ticket == null || StringUtils.isBlank(ticket) || ticket.length() > 4096) {
               break parse;
            }
            String name = map.get("name");
            String displayName;
            if(name == null) {
               displayName = "";
            } else {
               displayName = name;
            }

            Pattern controlChars = Pattern.compile("[\\p{Cntrl}]");
            String sanitised = controlChars.matcher(displayName).replaceAll("");
            displayName = StringUtils.take(40, StringUtils.trim(sanitised).toString());

            // The arrival time recorded in the call is this handler's clock, not the push's sent
            // time.
            incoming = new IncomingCall(callId, kindCall, from, displayName, ticket, now);
         }

         // A parse failure is only logged; no call screen or notification follows.
         if(incoming == null) {
            Log.i("RindCall", "handle call parse-failed kind=" + dbgKind + " feature=" + featureOn + " stale=" + isStale + " allow=" + allowIncoming + " busy=" + LazyFactory.busy + " foreground=" + inForeground);
         } else {
            boolean wasBusy = LazyFactory.busy;
            CallDecision decision;
            // Any one failing condition yields Drop, and a dropped call is only logged.
            if(featureOn && !isStale && !wasBusy && allowIncoming) {
               decision = CallDecision.Present;
            } else {
               decision = CallDecision.Drop;
            }
            String kindName = incoming.kind.name();
            boolean busy = LazyFactory.busy;
            // Logged here; LazyFactory.startCall takes the same route (the call screen too only in the foreground).
            CallRoute via = inForeground ? CallRoute.ActivityAndNotify : CallRoute.NotifyOnly;

            Log.i("RindCall", "handle call decision=" + decision + " kind=" + kindName + " feature=" + featureOn + " stale=" + isStale + " allow=" + allowIncoming + " busy=" + busy + " foreground=" + inForeground + " via=" + via);
            if(decision == CallDecision.Present) {
               LazyFactory.startCall(ctx, incoming);
            }
         }
      }
   }

   @Override
   public final void onNewToken(String token){
      // Without a current session the token is neither recorded nor reported.
      if (CurrentSessionProvider.current() == null){
         return;
      }
      Context ctx = this.getApplicationContext();
      CallGuardPrefs.record(2, ctx, token);
      UsageReporter.report(token);
   }
}
