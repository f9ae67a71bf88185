{
  "extfiles": [
    { "path": "config/config.zip", "downloadURL": "files/config.zip" },
    { "path": "options.txt", "downloadURL": "files/options.txt" }
  ]
}
