/*
 * Callback pair for a call: onFailure receives an IOException, and onResponse may throw one.
 */
package com.callevex.android.inner;

import java.io.IOException;

public interface ResponseCallback
{


    void onFailure(Copyable call, IOException e);


    void onResponse(Copyable call, c86 response) throws IOException;
}
