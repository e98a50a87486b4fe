[
  {"id": "1", "name": "Hidden First", "category": "Sports", "stream": "http://127.0.0.1:8765/streams/hidden_first.m3u8", "logo": "http://127.0.0.1:8765/logos/hidden_first.png", "status": "1"},
  {"id": "2", "name": "Kids First", "category": "Cartoon", "stream": "http://127.0.0.1:8765/streams/kids_first.m3u8", "logo": "http://127.0.0.1:8765/logos/kids_first.png", "status": "0"},
  {"id": "3", "name": "Sports Second", "category": "Sports", "stream": "http://127.0.0.1:8765/streams/sports_second.m3u8", "logo": "http://127.0.0.1:8765/logos/sports_second.png", "status": "0"}
]
