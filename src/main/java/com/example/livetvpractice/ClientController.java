/*
 * Asks a control endpoint over Volley whether the app may keep running, and stops it with a
 * non-cancelable dialog when the reply says so. checkClient sends the request, scans the "data"
 * entries of a "success" reply in order, and stops at the first entry that calls for blocking;
 * showBlockDialog then shows that entry's "des" text with an Exit button. A failed request only
 * produces a toast.
 */
package com.example.livetvpractice;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientController {

    public static void checkClient(Activity activity) {
        String url = System.getProperty("livetv.client.url", "https://client-control.example/Client_Controll_APK/controll.php");

        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                response -> {
                    Toast.makeText(activity, "Con: " + response, Toast.LENGTH_SHORT).show();
                    try {
                        // getString throws on a missing key, so a reply without "status", or any
                        // entry lacking one of the three fields, ends the scan in the catch block
                        // with no dialog.
                        if (response.getString("status").equals("success")) {
                            JSONArray data = response.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject obj = data.getJSONObject(i);
                                String clientName = obj.getString("client_name");
                                String status = obj.getString("status");
                                String des = obj.getString("des");

                                // Entries with this name block only while their status is
                                // "Pending"; entries with an empty name or the text "NULL" in any
                                // case block whatever their status, and all other entries are
                                // passed over.
                                if (clientName.equalsIgnoreCase("me_Check_iptv")) {
                                    if (status.equalsIgnoreCase("Pending")) {
                                        showBlockDialog(activity, des);
                                        return; // stop further checking
                                    }
                                } else if (clientName.isEmpty() || clientName == null || clientName.equalsIgnoreCase("NULL")) {
                                    showBlockDialog(activity, des);
                                    return; // stop further checking
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    if (!activity.isFinishing()) {
                        Toast.makeText(activity, "Con: Server Error", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        RequestQueue queue = Volley.newRequestQueue(activity);
        queue.add(request);
    }

    private static void showBlockDialog(Activity activity, String des) {
        // No dialog is shown on a finishing activity, which has no usable window to attach it to.
        if (activity.isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("❌ App Disabled");
        builder.setMessage(des);   // ← from server
        // The back key can't dismiss it, so Exit is the only way out, and finishAffinity closes
        // this activity and those below it in the task.
        builder.setCancelable(false);
        builder.setPositiveButton("Exit", (dialog, which) -> activity.finishAffinity());

        AlertDialog dialog = builder.create();
        dialog.show();

        // touching outside the dialog doesn't dismiss it
        dialog.setCanceledOnTouchOutside(false);
    }
}
