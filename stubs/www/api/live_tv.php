[
  {"id": "1", "name": "Sports One", "category": "Sports", "stream": "http://127.0.0.1:8765/streams/sports_one.m3u8", "logo": "http://127.0.0.1:8765/logos/sports_one.png", "status": "0"},
  {"id": "2", "name": "Sports Hidden", "category": "Sports", "stream": "http://127.0.0.1:8765/streams/sports_hidden.m3u8", "logo": "http://127.0.0.1:8765/logos/sports_hidden.png", "status": "1"},
  {"id": "3", "name": "Bangla Live", "category": "Bangla", "stream": "http://127.0.0.1:8765/streams/bangla_live.m3u8", "logo": "http://127.0.0.1:8765/logos/bangla_live.png", "status": "2"},
  {"id": "4", "name": "Bangla Music", "category": "Bangla", "stream": "", "logo": "http://127.0.0.1:8765/logos/bangla_music.png", "status": "0"},
  {"id": "5", "name": "Hindi Movies", "category": "Hindi", "stream": "http://127.0.0.1:8765/streams/hindi_movies.m3u8", "logo": "http://127.0.0.1:8765/logos/hindi_movies.png", "status": "2"},
  {"id": "6", "name": "English News", "category": "English", "stream": "http://127.0.0.1:8765/streams/english_news.m3u8", "logo": "http://127.0.0.1:8765/logos/english_news.png", "status": "3"},
  {"id": "7", "name": "Cartoon Kids", "category": "Cartoon", "stream": "http://127.0.0.1:8765/streams/cartoon_kids.m3u8", "logo": "http://127.0.0.1:8765/logos/cartoon_kids.png", "status": "0"},
  {"id": "8", "name": "Cartoon Hidden", "category": "Cartoon", "stream": "http://127.0.0.1:8765/streams/cartoon_hidden.m3u8", "logo": "http://127.0.0.1:8765/logos/cartoon_hidden.png", "status": "1"}
]
