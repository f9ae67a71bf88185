{ "mods": [ { "name": "survie-core-1.0.jar", "downloadURL": "mods/survie-core-1.0.jar" } ] }
