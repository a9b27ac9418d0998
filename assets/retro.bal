# retro: name type left top width height [parent], in dip; -1 fills the parent
actionbar ACToolbarDark 0 0 -1 56
pcontent Panel 0 56 -1 -1
indexedtable1 ed.xoit.com.indexedtable 0 56 -1 -1
