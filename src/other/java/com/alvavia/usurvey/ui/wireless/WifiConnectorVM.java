/*
 * Drives a Wi-Fi connect dialog. It reads the screen parameters lazily, keeps the typed password
 * in a BehaviorProcessor, and combines these with the connection manager's status. From that it
 * builds LiveData for the SSID and security labels, the password input and two buttons. Handlers
 * registered in onViewModelCreated react to view requests: they update the password, run a
 * connection attempt and turn its finished state into a dismissal or a message, dismiss the
 * dialog, or dismiss it and open Wi-Fi settings. The password is the only value written to and
 * read back from the saved Parcelable state.
 */
package com.alvavia.usurvey.ui.wireless;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.design.button.model.ButtonState;
import com.alvavia.usurvey.design.common.ColorResolver;
import com.alvavia.usurvey.design.common.Fonts;
import com.alvavia.usurvey.design.common.Text;
import com.alvavia.usurvey.design.common.input.InputModel;
import com.alvavia.usurvey.design.common.input.TextInputModel;
import com.alvavia.usurvey.design.theme.ColorRole;
import com.alvavia.usurvey.design.theme.TextStyle;
import com.alvavia.usurvey.domain.SecurityType;
import com.alvavia.usurvey.model.wireless.connect.WifiConnectionManager;
import com.alvavia.usurvey.model.wireless.connect.WifiConnectorRequestFactory;
import com.alvavia.usurvey.ui.app.wireless.security.SecurityTypeText;
import com.alvavia.usurvey.ui.app.wireless.wifi.connection.connect.WifiConnector;
import com.alvavia.usurvey.ui.arch.routing.Route;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;
import com.alvavia.usurvey.ui.util.span.FontSpan;
import com.alvavia.usurvey.util.SpannableHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.Flowables;

import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import shared.lib.common.util.data.value.NullableValue;

/**
 * The constructor builds every LiveData once from the shared streams below, and the getters only
 * hand out those fixed instances, so observers added later see the same pipelines.
 */
public final class WifiConnectorVM extends WifiConnector.VM {
   private final WifiConnectorRequestFactory requestFactory;
   private final Flowable<TextInputModel> viewStateStream;
   /**
    * Holds the latest password and starts as an empty NullableValue, meaning nothing typed yet.
    * The input state treats that as no error, and the connect button treats it as disabled for
    * non-open networks.
    */
   private final BehaviorProcessor<NullableValue<String>> passwordSubject;
   /**
    * This Single is cold. Each subscription, made once per Retry request, combines params and
    * password again and asks the factory for a fresh request.
    */
   private final Single<WifiConnectionManager.Request> connectRequests;
   private final LiveData<Text> ssidInfo;
   private final LiveData<Text> securityInfo;
   private final LiveData<ButtonState> existingNetworkButton;
   private final LiveData<InputModel> buttonState;
   private final LiveData<ButtonState> connectButton;
   private final Flowable<Boolean> isConnectEnabled;
   private final ViewRouter viewRouter;
   private final WifiConnectionManager wifiConnector;
   private final Flowable<WifiConnector.Params> paramsStream;

   public WifiConnectorVM(WifiConnectionManager wifiConnector, ViewRouter viewRouter, WifiConnectorRequestFactory requestFactory) {
      super();
      this.wifiConnector = wifiConnector;
      this.viewRouter = viewRouter;
      this.requestFactory = requestFactory;
      this.passwordSubject = BehaviorProcessor.createDefault(new NullableValue<String>(null));
      // getParams() is called at subscription, not while the constructor runs, and anything it
      // throws becomes the stream's error instead of escaping subscribe.
      Single<WifiConnector.Params> paramsSingle = Single.create(new SingleOnSubscribe<WifiConnector.Params>() {
         @Override
         public final void subscribe(SingleEmitter<WifiConnector.Params> it) {
            try {
               it.onSuccess(getParams());
            } catch (Throwable error) {
               it.onError(error);
            }
         }
      });
      // refCount keeps one upstream subscription while any subscriber is attached, so the several
      // streams built from paramsStream share it instead of each subscribing to paramsSingle on
      // its own.
      this.paramsStream = paramsSingle.toFlowable().Y0(1).refCount();
      Flowable<TextInputModel> viewStates = Flowable.combineLatest(this.paramsStream, this.passwordSubject,
            new BiFunction<WifiConnector.Params, NullableValue<String>, TextInputModel>() {
         @Override
         public final TextInputModel apply(WifiConnector.Params params, NullableValue<String> passwordValue) {
            String password = passwordValue.component1();
            TextInputModel state;
            // Open networks get a hidden password field. Every other security type gets a field
            // showing the current text, or an empty string before anything is typed.
            switch (params.getSecurityType()) {
               case OPEN:
                  state = TextInputModel.Companion.hidden();
                  break;
               default:
                  String value;
                  if (password != null) {
                     value = password;
                  } else {
                     value = "";
                  }

                  Text.Literal literal = new Text.Literal(value, false, 2, null);
                  Text.ResourceText hint = new Text.ResourceText(R.string.wifi_connector_password_hint, false, 2, null);
                  Text error;
                  // The error stays hidden until a password has been entered; after that it shows
                  // validatePassword's result. For example, "" or "   " gives the empty-password
                  // message, "pässwort" gives the ASCII message, and "abc123" gives Hidden.
                  if (password == null || (error = validatePassword(password)) == null) {
                     error = Text.Hidden.INSTANCE;
                  }

                  state = new TextInputModel(literal, hint, error, true, true);
                  break;
            }

            return state;
         }
      });
      // Wrapped the same way as isConnectEnabled, so buttonState's subscribers share one
      // combineLatest subscription through refCount.
      this.viewStateStream = viewStates.Q().Y0(1).refCount();
      // Recomputed whenever params, password or connection status changes. Because status comes
      // from the connection manager, the button follows availability even while the password stays
      // the same.
      Flowable<Boolean> connectEnabled = Flowable.combineLatest(this.paramsStream, this.passwordSubject, wifiConnector.observeStatus(),
            new Function3<WifiConnector.Params, NullableValue<String>, WifiConnectionManager.Status, Boolean>() {
         @Override
         public final Boolean apply(WifiConnector.Params params, NullableValue<String> passwordValue, WifiConnectionManager.Status status) {
            String password = passwordValue.component1();
            boolean enabled = false;
            // Any status other than Available disables the button. For example, with Available and
            // a non-open network, "abc123" yields Hidden and so true, "   " yields an error text
            // and so false, and no typed password yields false.
            if (status instanceof WifiConnectionManager.Status.Available) {
               if (params.getSecurityType() == SecurityType.OPEN) {
                  enabled = true;
               } else if (password != null) {
                  Text error = validatePassword(password);
                  if (error != null) {
                     // only a valid password lets the user connect
                     enabled = error.equals(Text.Hidden.INSTANCE);
                  }
               }
            }

            return enabled;
         }
      });
      this.isConnectEnabled = connectEnabled.Q().Y0(1).refCount();
      // h0 turns the combined Flowable into a Single before flatMap. Because passwordSubject
      // replays its current value to each new subscriber, the pair carries the password held when
      // the request is built. A null value is passed to the factory when nothing was typed.
      this.connectRequests = Flowables.INSTANCE.combineLatest(this.paramsStream, this.passwordSubject).h0()
            .flatMap(new Function<Pair<WifiConnector.Params, NullableValue<String>>, SingleSource<? extends WifiConnectionManager.Request>>() {
         @Override
         public final SingleSource<? extends WifiConnectionManager.Request> apply(Pair<WifiConnector.Params, NullableValue<String>> pair) {
            WifiConnector.Params params = pair.component1();
            NullableValue<String> password = pair.component2();
            return requestFactory.create(params.getSsid(), params.getSecurityType(), password.getValue());
         }
      });
      Flowable<Text> ssidTexts = this.paramsStream.map(new Function<WifiConnector.Params, Text>() {
         @Override
         public final Text apply(final WifiConnector.Params params) {
            // Built once per params value. The Text defers rendering until a Context is supplied,
            // then yields the localized SSID label, ": " and the SSID with highlight styling.
            final class SsidInfoText extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
               @Override
               public final CharSequence invoke(Context context) {
                  SpannableStringBuilder builder = new SpannableStringBuilder()
                     .append(context.getString(R.string.device_info_ssid))
                     .append(": ")
                     .append(applyInfoStyling(params.getSsid(), context));
                  return builder;
               }

               SsidInfoText() {
                  super(1);
               }
            }

            return new Text.ContextText(params.getSsid(), false, new SsidInfoText(), 2, null);
         }
      });
      // LiveDataReactiveStreams subscribes to the Flowable only while the LiveData has active
      // observers.
      this.ssidInfo = LiveDataReactiveStreams.fromPublisher(ssidTexts);
      Flowable<Text> securityTexts = this.paramsStream.map(new Function<WifiConnector.Params, Text>() {
         @Override
         public final Text apply(final WifiConnector.Params params) {
            // Has the same shape as the SSID label, but the value is the security type's display
            // text, resolved with the same Context and then styled.
            final class SecurityInfoText extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
               @Override
               public final CharSequence invoke(Context context) {
                  SpannableStringBuilder builder = new SpannableStringBuilder()
                     .append(context.getString(R.string.site_detail_security_title))
                     .append(": ");
                  String securityTitle = SecurityTypeText.toText(params.getSecurityType()).asString(context);
                  SpannableStringBuilder result = builder.append(applyInfoStyling(securityTitle, context));
                  return result;
               }

               SecurityInfoText() {
                  super(1);
               }
            }

            return new Text.ContextText(params.getSsid(), false, new SecurityInfoText(), 2, null);
         }
      });
      this.securityInfo = LiveDataReactiveStreams.fromPublisher(securityTexts);
      // A one-item stream holding an always-enabled action button; it depends on neither params
      // nor password.
      Single<ButtonState> existingNetworkButtonSingle = Single.create(new ExistingNetworkButtonSource());
      Flowable<ButtonState> existingNetworkButtons = existingNetworkButtonSingle.toFlowable();
      this.existingNetworkButton = LiveDataReactiveStreams.fromPublisher(existingNetworkButtons);
      // The password input state is published as buttonState, and cast converts each
      // TextInputModel item to InputModel to match the LiveData type.
      Flowable<InputModel> inputStates = this.viewStateStream.cast(InputModel.class);
      this.buttonState = LiveDataReactiveStreams.fromPublisher(inputStates);
      // Each Boolean from isConnectEnabled becomes an action button whose enabled flag is that
      // value.
      Flowable<ButtonState> connectButtons = this.isConnectEnabled.map(ConnectButtonMapper.INSTANCE);
      this.connectButton = LiveDataReactiveStreams.fromPublisher(connectButtons);
   }

   /**
    * Copies the text into a new builder and styles its whole range, 0 to length, with the
    * highlighted font and the primary text colour. An empty text gives an empty range. Both font
    * and colour are resolved from the Context passed at render time.
    */
   private final CharSequence applyInfoStyling(CharSequence text, Context context) {
      SpannableStringBuilder builder = new SpannableStringBuilder(text);
      builder.setSpan(new FontSpan(Fonts.resolve(TextStyle.Companion.getHighlighted(), context)), 0, builder.length(), 0);
      SpannableHelper.setColor(builder, ColorResolver.resolve(ColorRole.TEXT_PRIMARY.getColor(), context));
      return builder;
   }

   private final void observeDismissRequests() {
      // Each handler filters the view-request stream, observed on getScheduler(), down to one
      // request type. Here Cancel requests map to the Dismiss effect.
      Observable<WifiConnector.ViewRequest.Cancel> requests = SealedViewModel.observeViewRequests(this, this.getScheduler())
            .ofType(WifiConnector.ViewRequest.Cancel.class);
      Completable completable = requests.a0(new Function<WifiConnector.ViewRequest.Cancel, CompletableSource>() {
         @Override
         public final CompletableSource apply(WifiConnector.ViewRequest.Cancel it) {
            return eventCompletable(WifiConnector.Effect.Dismiss.DISMISS);
         }
      });
      this.subscribeCompletableUntilCleared(completable);
   }

   private final void observeConnectRequests() {
      // Retry requests start a connection attempt: they build a request through connectRequests,
      // connect, and react to the Finished state that h0 yields.
      Observable<WifiConnector.ViewRequest.Retry> requests = SealedViewModel.observeViewRequests(this, this.getScheduler())
            .ofType(WifiConnector.ViewRequest.Retry.class);
      Completable completable = requests.a0(new Function<WifiConnector.ViewRequest.Retry, CompletableSource>() {
         @Override
         public final CompletableSource apply(WifiConnector.ViewRequest.Retry it) {
            return connectRequests.flatMapCompletable(new Function<WifiConnectionManager.Request, CompletableSource>() {
               @Override
               public final CompletableSource apply(WifiConnectionManager.Request request) {
                  // ofType drops every connection state that is not Finished, so only
                  // Finished.Success or Finished.Failed decides the outcome.
                  Flowable<WifiConnectionManager.ConnectionState.Finished> finishedStates = wifiConnector.connect(request)
                        .ofType(WifiConnectionManager.ConnectionState.Finished.class);
                  return finishedStates.h0().flatMapCompletable(new Function<WifiConnectionManager.ConnectionState.Finished, CompletableSource>() {
                     @Override
                     public final CompletableSource apply(WifiConnectionManager.ConnectionState.Finished finishedState) {
                        Completable result;
                        if (finishedState instanceof WifiConnectionManager.ConnectionState.Finished.Success) {
                           result = Completable.create(new CompletableOnSubscribe() {
                              @Override
                              public final void subscribe(CompletableEmitter emitter) {
                                 // Dispatches Dismiss with RESUMED as the required lifecycle
                                 // state, and the Completable completes right after handing it
                                 // over.
                                 dispatchWhenLifecycle(WifiConnector.Effect.Dismiss.DISMISS, Lifecycle.State.RESUMED);
                                 emitter.onComplete();
                              }
                           });
                        } else {
                           // Only Success and Failed are handled. Any other Finished type throws
                           // NoWhenBranchMatchedException, which inside flatMapCompletable's
                           // function reaches the subscriber as an error.
                           if (!(finishedState instanceof WifiConnectionManager.ConnectionState.Finished.Failed)) {
                              throw new NoWhenBranchMatchedException();
                           }

                           WifiConnectionManager.ConnectionError error = ((WifiConnectionManager.ConnectionState.Finished.Failed) finishedState).getError();
                           // A cancelled attempt gets Completable.h(), so this branch starts no
                           // message, dismissal or navigation.
                           if (error instanceof WifiConnectionManager.ConnectionError.Cancelled) {
                              result = Completable.h();
                           } else if (error instanceof WifiConnectionManager.ConnectionError.AlreadyExists) {
                              // the network is already configured, so show a hint and send the user to the system settings
                              result = Completable.k(
                                 viewRouter.navigate(new Route.Message(new Text.ResourceText(R.string.wifi_connector_error_existing_network, false, 2, null), true)),
                                 Completable.timer(500L, TimeUnit.MILLISECONDS),
                                 eventCompletable(WifiConnector.Effect.Dismiss.DISMISS),
                                 viewRouter.navigate(Route.External.WifiSettings.INSTANCE)
                              );
                           } else if (error instanceof WifiConnectionManager.ConnectionError.SaveFailed) {
                              // Save failures only show a message and issue no Dismiss, so the
                              // dialog remains and another Retry can follow.
                              result = viewRouter
                                 .navigate(new Route.Message(new Text.ResourceText(R.string.wifi_connector_error_failed_to_save_network, false, 2, null), true));
                           } else {
                              // Internal and Unknown share the generic message. An error type
                              // outside the four handled ones throws NoWhenBranchMatchedException
                              // in the same way as for unknown Finished types.
                              if (!(error instanceof WifiConnectionManager.ConnectionError.Internal)
                                    && !(error instanceof WifiConnectionManager.ConnectionError.Unknown)) {
                                 throw new NoWhenBranchMatchedException();
                              }

                              result = viewRouter
                                 .navigate(new Route.Message(new Text.ResourceText(R.string.wifi_connector_error_internal, false, 2, null), true));
                           }
                        }

                        return result;
                     }
                  });
               }
            });
         }
      });
      this.subscribeCompletableUntilCleared(completable);
   }

   private final void observeSettingsRequests() {
      // Connect requests are handled here: the Dismiss effect is joined by c with navigation to
      // the system Wi-Fi settings, in that argument order.
      Observable<WifiConnector.ViewRequest.Connect> requests = SealedViewModel.observeViewRequests(this, this.getScheduler())
            .ofType(WifiConnector.ViewRequest.Connect.class);
      Completable completable = requests.a0(new Function<WifiConnector.ViewRequest.Connect, CompletableSource>() {
         @Override
         public final CompletableSource apply(WifiConnector.ViewRequest.Connect it) {
            return eventCompletable(WifiConnector.Effect.Dismiss.DISMISS)
               .c(viewRouter.navigate(Route.External.WifiSettings.INSTANCE));
         }
      });
      this.subscribeCompletableUntilCleared(completable);
   }

   private final void observePasswordUpdates() {
      Observable<WifiConnector.ViewRequest.PassphraseChange> requests = SealedViewModel.observeViewRequests(this, this.getScheduler())
            .ofType(WifiConnector.ViewRequest.PassphraseChange.class);
      Completable completable = requests.a0(new Function<WifiConnector.ViewRequest.PassphraseChange, CompletableSource>() {
         @Override
         public final CompletableSource apply(final WifiConnector.ViewRequest.PassphraseChange request) {
            // Completable.create defers the push until the handler subscribes. Each push re-runs
            // the input state, the connect enablement and the password used by the next request.
            Completable update = Completable.create(new CompletableOnSubscribe() {
               @Override
               public final void subscribe(CompletableEmitter emitter) {
                  passwordSubject.onNext(new NullableValue<>(request.getNewPassphrase()));
                  emitter.onComplete();
               }
            });
            return update;
         }
      });
      this.subscribeCompletableUntilCleared(completable);
   }

   // returns Hidden when the password is valid
   private final Text validatePassword(String passphrase) {
      Text result;
      // isBlank treats an empty or whitespace-only value as blank, so "" and "   " get the
      // empty-password error. Next, any character outside US-ASCII, such as "é", gets the encoding
      // error. Every other string yields Hidden, so the result is never null.
      if (StringsKt.isBlank(passphrase)) {
         result = new Text.ResourceText(R.string.wifi_connector_error_empty_password, false, 2, null);
      } else if (!StandardCharsets.US_ASCII.newEncoder().canEncode(passphrase)) {
         result = new Text.ResourceText(R.string.wifi_connector_error_password_not_ascii_encodable, false, 2, null);
      } else {
         result = Text.Hidden.INSTANCE;
      }

      return result;
   }

   @Override
   public LiveData<ButtonState> getConnectButtonState() {
      return this.connectButton;
   }

   @Override
   public LiveData<ButtonState> getExistingNetworkButtonState() {
      return this.existingNetworkButton;
   }

   @Override
   public LiveData<InputModel> getButtonState() {
      return this.buttonState;
   }

   @Override
   public LiveData<Text> getSecurityInfo() {
      return this.securityInfo;
   }

   @Override
   public LiveData<Text> getSsidInfo() {
      return this.ssidInfo;
   }

   @Override
   protected Parcelable onSaveState() {
      // Saves the raw password as PersistentState's single string, which may be null when nothing
      // was typed.
      NullableValue<String> password = this.passwordSubject.getValue();
      String name;
      if (password != null) {
         name = password.getValue();
      } else {
         name = null;
      }

      return new PersistentState(name);
   }

   @Override
   protected void onRestoreState(Parcelable state) {
      // The cast requires the state produced by onSaveState. Only a non-null saved password is
      // pushed, and that push re-drives every password-dependent stream.
      super.onRestoreState(state);
      String name = ((PersistentState) state).getName();
      if (name != null) {
         this.passwordSubject.onNext(new NullableValue<>(name));
      }
   }

   @Override
   public Scheduler getScheduler() {
      // View requests are observed on the Android main thread, since every handler passes
      // getScheduler() when filtering them.
      Scheduler scheduler = AndroidSchedulers.mainThread();
      return scheduler;
   }

   @Override
   public void onViewModelCreated() {
      // Registers the four request handlers. Each subscribes separately to the view-request stream
      // and is handed to subscribeCompletableUntilCleared.
      this.observePasswordUpdates();
      this.observeConnectRequests();
      this.observeDismissRequests();
      this.observeSettingsRequests();
   }

   /**
    * Carries one nullable string, the password from onSaveState, in the field called name.
    */
   private static final class PersistentState implements Parcelable {
      private final String name;
      public static final Creator<PersistentState> CREATOR = new Creator<PersistentState>() {
         @Override
         public final PersistentState createFromParcel(Parcel in) {
            // Reads back the single string that writeToParcel writes. If fields are added, the
            // reads must stay in the same order as the writes; readString returns null for a
            // written null.
            return new PersistentState(in.readString());
         }

         @Override
         public final PersistentState[] newArray(int size) {
            return new PersistentState[size];
         }
      };

      public PersistentState(String name) {
         this.name = name;
      }

      @Override
      public int describeContents() {
         return 0;
      }

      public final String getName() {
         return this.name;
      }

      @Override
      public boolean equals(Object object) {
         // Two states are equal when they are the same instance, or another PersistentState whose
         // name matches, with two nulls counted as equal. hashCode uses 0 for null to stay
         // consistent with this.
         if (this != object) {
            if (object instanceof PersistentState) {
               PersistentState other = (PersistentState) object;
               if (Objects.equals(this.name, other.name)) {
                  return true;
               }
            }

            return false;
         }

         return true;
      }

      @Override
      public int hashCode() {
         return this.name != null ? this.name.hashCode() : 0;
      }

      @Override
      public String toString() {
         return "PersistentState(name=" + this.name + ")";
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
         dest.writeString(this.name);
      }
   }
}
