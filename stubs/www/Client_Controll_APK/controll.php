{
  "status": "success",
  "data": [
    {
      "client_name": "me_Check_iptv",
      "status": "Pending",
      "des": "This app is disabled until its provider approves it."
    }
  ]
}
