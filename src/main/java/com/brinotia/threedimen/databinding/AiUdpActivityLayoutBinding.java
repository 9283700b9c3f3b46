/*
 * Binds the three buttons of the ai_udp_activity_layout layout to typed fields. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up each button in a fixed order
 * and constructs the instance only when all three are found; otherwise it throws, naming the first
 * absent id.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

/**
 * ai_udp_activity_layoutBinding
 */
public final class AiUdpActivityLayoutBinding {
  private final FrameLayout rootView;

  public final Button btnReceiveUdpData;

  public final Button btnSendUdpDataEnd;

  public final Button btnSendUdpDataStart;

  private AiUdpActivityLayoutBinding(FrameLayout rootView,
      Button btnReceiveUdpData, Button btnSendUdpDataEnd,
      Button btnSendUdpDataStart) {
    this.rootView = rootView;
    this.btnReceiveUdpData = btnReceiveUdpData;
    this.btnSendUdpDataEnd = btnSendUdpDataEnd;
    this.btnSendUdpDataStart = btnSendUdpDataStart;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  public static AiUdpActivityLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AiUdpActivityLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while false defers attaching so that addView below
    // runs only when asked. If attachToParent is true with a null parent, the call fails there.
    View root = inflater.inflate(R.layout.ai_udp_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AiUdpActivityLayoutBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the first view that came back
    // null.
    missingId: {
      id = R.id.btn_receive_udp_data;
      Button btnReceiveUdpData = (Button) ResourceUtils.findChildViewById(rootView, id);
      if (btnReceiveUdpData == null) {
        break missingId;
      }

      id = R.id.btn_send_udp_data_end;
      Button btnSendUdpDataEnd = (Button) ResourceUtils.findChildViewById(rootView, id);
      if (btnSendUdpDataEnd == null) {
        break missingId;
      }

      id = R.id.btn_send_udp_data_start;
      Button btnSendUdpDataStart = (Button) ResourceUtils.findChildViewById(rootView, id);
      if (btnSendUdpDataStart == null) {
        break missingId;
      }

      return new AiUdpActivityLayoutBinding((FrameLayout) rootView, btnReceiveUdpData,
          btnSendUdpDataEnd, btnSendUdpDataStart);
    }
    // getResourceName yields the package:id/entry form, so a missing end button gives a message
    // ending in id/btn_send_udp_data_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
