/*
 * Holds typed references to every view of the activity_weather layout. Its ScrollView root
 * contains a cities Spinner; content, progress and reload containers with a message and a retry
 * button; five daily forecast rows, each with an icon, a name and temperatures; and
 * current-conditions views. The inflate overloads inflate the layout and pass the root to bind.
 * Bind resolves all 27 child views by ID and only then calls the private constructor, so a
 * returned binding never holds a null field. A layout missing any of those IDs fails in bind with
 * a NullPointerException that names the missing ID.
 */
package com.dorvimex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvimex.android.R;

/**
 * Each public field has a matching constructor parameter and a matching lookup in bind, and the
 * three lists must stay in step. The fields are final, so callers read views directly but cannot
 * reassign them.
 */
public final class ActivityWeatherBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to ScrollView, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner citiesSpinner;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final FrameLayout reloadContainer;

  @NonNull
  public final TextView reloadMessage;

  @NonNull
  public final Button retryButton;

  /**
   * The five day rows share one pattern: an ImageView icon followed by name and temps TextViews,
   * numbered 1 to 5 in both field names and IDs.
   */
  @NonNull
  public final ImageView weatherDay1Icon;

  @NonNull
  public final TextView weatherDay1Name;

  @NonNull
  public final TextView weatherDay1Temps;

  @NonNull
  public final ImageView weatherDay2Icon;

  @NonNull
  public final TextView weatherDay2Name;

  @NonNull
  public final TextView weatherDay2Temps;

  @NonNull
  public final ImageView weatherDay3Icon;

  @NonNull
  public final TextView weatherDay3Name;

  @NonNull
  public final TextView weatherDay3Temps;

  @NonNull
  public final ImageView weatherDay4Icon;

  @NonNull
  public final TextView weatherDay4Name;

  @NonNull
  public final TextView weatherDay4Temps;

  @NonNull
  public final ImageView weatherDay5Icon;

  @NonNull
  public final TextView weatherDay5Name;

  @NonNull
  public final TextView weatherDay5Temps;

  /**
   * The current-conditions fields below are all TextViews except weatherTemperatureIcon, so the
   * compiler cannot catch two of them being swapped.
   */
  @NonNull
  public final TextView weatherHighTemperature;

  @NonNull
  public final TextView weatherHumidity;

  @NonNull
  public final TextView weatherLowTemperature;

  @NonNull
  public final TextView weatherTemperature;

  @NonNull
  public final ImageView weatherTemperatureIcon;

  @NonNull
  public final TextView weatherWindSpeed;

  /**
   * Parameters are assigned by position. Because many share the TextView type, an order that
   * differs from bind's call would still compile but wire the wrong views, for example high and
   * low temperature trading places.
   */
  private ActivityWeatherBinding(@NonNull ScrollView rootView, @NonNull Spinner citiesSpinner,
      @NonNull LinearLayout contentContainer, @NonNull FrameLayout progressContainer,
      @NonNull FrameLayout reloadContainer, @NonNull TextView reloadMessage,
      @NonNull Button retryButton, @NonNull ImageView weatherDay1Icon,
      @NonNull TextView weatherDay1Name, @NonNull TextView weatherDay1Temps,
      @NonNull ImageView weatherDay2Icon, @NonNull TextView weatherDay2Name,
      @NonNull TextView weatherDay2Temps, @NonNull ImageView weatherDay3Icon,
      @NonNull TextView weatherDay3Name, @NonNull TextView weatherDay3Temps,
      @NonNull ImageView weatherDay4Icon, @NonNull TextView weatherDay4Name,
      @NonNull TextView weatherDay4Temps, @NonNull ImageView weatherDay5Icon,
      @NonNull TextView weatherDay5Name, @NonNull TextView weatherDay5Temps,
      @NonNull TextView weatherHighTemperature, @NonNull TextView weatherHumidity,
      @NonNull TextView weatherLowTemperature, @NonNull TextView weatherTemperature,
      @NonNull ImageView weatherTemperatureIcon, @NonNull TextView weatherWindSpeed) {
    this.rootView = rootView;
    this.citiesSpinner = citiesSpinner;
    this.contentContainer = contentContainer;
    this.progressContainer = progressContainer;
    this.reloadContainer = reloadContainer;
    this.reloadMessage = reloadMessage;
    this.retryButton = retryButton;
    this.weatherDay1Icon = weatherDay1Icon;
    this.weatherDay1Name = weatherDay1Name;
    this.weatherDay1Temps = weatherDay1Temps;
    this.weatherDay2Icon = weatherDay2Icon;
    this.weatherDay2Name = weatherDay2Name;
    this.weatherDay2Temps = weatherDay2Temps;
    this.weatherDay3Icon = weatherDay3Icon;
    this.weatherDay3Name = weatherDay3Name;
    this.weatherDay3Temps = weatherDay3Temps;
    this.weatherDay4Icon = weatherDay4Icon;
    this.weatherDay4Name = weatherDay4Name;
    this.weatherDay4Temps = weatherDay4Temps;
    this.weatherDay5Icon = weatherDay5Icon;
    this.weatherDay5Name = weatherDay5Name;
    this.weatherDay5Temps = weatherDay5Temps;
    this.weatherHighTemperature = weatherHighTemperature;
    this.weatherHumidity = weatherHumidity;
    this.weatherLowTemperature = weatherLowTemperature;
    this.weatherTemperature = weatherTemperature;
    this.weatherTemperatureIcon = weatherTemperatureIcon;
    this.weatherWindSpeed = weatherWindSpeed;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The return type is narrowed from View, so callers get the root as a ScrollView without
    // casting.
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root element's layout_ attributes, since there
    // is no container to build layout parameters for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the inflated ScrollView instead of the
    // parent; the parent here only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search runs in the constructor's field order, and the first ID that cannot be found under
   * rootView ends it; views already found are dropped.
   */
  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is left either by the return at its end or by a break. Only a break
    // reaches the exception code after it.
    missingId: {
      // id is written before each lookup so that, at any break, it holds the ID that just failed.
      id = R.id.cities_spinner;
      Spinner citiesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (citiesSpinner == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.reload_container;
      FrameLayout reloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (reloadContainer == null) {
        break missingId;
      }

      id = R.id.reload_message;
      TextView reloadMessage = ViewBindings.findChildViewById(rootView, id);
      if (reloadMessage == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // If weather_day1_icon is absent while the six views above exist, the block breaks here with
      // id equal to R.id.weather_day1_icon, and the remaining 20 lookups never run.
      id = R.id.weather_day1_icon;
      ImageView weatherDay1Icon = ViewBindings.findChildViewById(rootView, id);
      if (weatherDay1Icon == null) {
        break missingId;
      }

      id = R.id.weather_day1_name;
      TextView weatherDay1Name = ViewBindings.findChildViewById(rootView, id);
      if (weatherDay1Name == null) {
        break missingId;
      }

      id = R.id.weather_day1_temps;
      TextView weatherDay1Temps = ViewBindings.findChildViewById(rootView, id);
      if (weatherDay1Temps == null) {
        break missingId;
      }

      id = R.id.weather_day2_icon;
      ImageView weatherDay2Icon = ViewBindings.findChildViewById(rootView, id);
      if (weatherDay2Icon == null) {
        break missingId;
      }

      id = R.id.weather_day2_name;
      TextView weatherDay2Name = ViewBindings.findChildViewById(rootView, id);
      if (weatherDay2Name == null) {
        break missingId;
      }

      id = R.id.weather_day2_temps;
      TextView weatherDay2Temps = ViewBindings.findChildViewById(rootView, id);
      if (weatherDay2Temps == null) {
        break missingId;
      }

      id = R.id.weather_day3_icon;
      ImageView weatherDay3Icon = ViewBindings.findChildViewById(rootView, id);
      if (weatherDay3Icon == null) {
        break missingId;
      }

      id = R.id.weather_day3_name;
      TextView weatherDay3Name = ViewBindings.findChildViewById(rootView, id);
      if (weatherDay3Name == null) {
        break missingId;
      }

      id = R.id.weather_day3_temps;
      TextView weatherDay3Temps = ViewBindings.findChildViewById(rootView, id);
      if (weatherDay3Temps == null) {
        break missingId;
      }

      id = R.id.weather_day4_icon;
      ImageView weatherDay4Icon = ViewBindings.findChildViewById(rootView, id);
      if (weatherDay4Icon == null) {
        break missingId;
      }

      id = R.id.weather_day4_name;
      TextView weatherDay4Name = ViewBindings.findChildViewById(rootView, id);
      if (weatherDay4Name == null) {
        break missingId;
      }

      id = R.id.weather_day4_temps;
      TextView weatherDay4Temps = ViewBindings.findChildViewById(rootView, id);
      if (weatherDay4Temps == null) {
        break missingId;
      }

      id = R.id.weather_day5_icon;
      ImageView weatherDay5Icon = ViewBindings.findChildViewById(rootView, id);
      if (weatherDay5Icon == null) {
        break missingId;
      }

      id = R.id.weather_day5_name;
      TextView weatherDay5Name = ViewBindings.findChildViewById(rootView, id);
      if (weatherDay5Name == null) {
        break missingId;
      }

      id = R.id.weather_day5_temps;
      TextView weatherDay5Temps = ViewBindings.findChildViewById(rootView, id);
      if (weatherDay5Temps == null) {
        break missingId;
      }

      id = R.id.weather_high_temperature;
      TextView weatherHighTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherHighTemperature == null) {
        break missingId;
      }

      id = R.id.weather_humidity;
      TextView weatherHumidity = ViewBindings.findChildViewById(rootView, id);
      if (weatherHumidity == null) {
        break missingId;
      }

      id = R.id.weather_low_temperature;
      TextView weatherLowTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherLowTemperature == null) {
        break missingId;
      }

      id = R.id.weather_temperature;
      TextView weatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemperature == null) {
        break missingId;
      }

      id = R.id.weather_temperature_icon;
      ImageView weatherTemperatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemperatureIcon == null) {
        break missingId;
      }

      id = R.id.weather_wind_speed;
      TextView weatherWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (weatherWindSpeed == null) {
        break missingId;
      }

      // This is reached only when all 27 lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a ScrollView.
      return new ActivityWeatherBinding((ScrollView) rootView, citiesSpinner, contentContainer,
          progressContainer, reloadContainer, reloadMessage, retryButton, weatherDay1Icon,
          weatherDay1Name, weatherDay1Temps, weatherDay2Icon, weatherDay2Name, weatherDay2Temps,
          weatherDay3Icon, weatherDay3Name, weatherDay3Temps, weatherDay4Icon, weatherDay4Name,
          weatherDay4Temps, weatherDay5Icon, weatherDay5Name, weatherDay5Temps,
          weatherHighTemperature, weatherHumidity, weatherLowTemperature, weatherTemperature,
          weatherTemperatureIcon, weatherWindSpeed);
    }
    // getResourceName yields the package:type/entry form, so a missing weather_day3_name gives a
    // message ending in ":id/weather_day3_name" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning null, which keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
