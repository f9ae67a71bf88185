{ "mods": [ { "name": "aventure-core-1.0.jar", "downloadURL": "mods/aventure-core-1.0.jar" } ] }
