-- Schema of the ConnectSecure stand-in: the tables that the app's queries name.
CREATE TABLE Wallpaper (Link VARCHAR(1000) NOT NULL, Categoria VARCHAR(200) NOT NULL DEFAULT '');
CREATE TABLE WallpaperPC (Link VARCHAR(1000) NOT NULL, Categoria VARCHAR(200) NOT NULL DEFAULT '');
-- Feed and Tipo hold Base64 text
CREATE TABLE FeedBack (Feed VARCHAR(10000) NOT NULL, Tipo VARCHAR(1000) NOT NULL);
CREATE TABLE Giochi (Gioco VARCHAR(500) NOT NULL, Piattaforma VARCHAR(100) NOT NULL DEFAULT '', Cover VARCHAR(1000) NOT NULL DEFAULT '');
