# Main: name type left top width height [parent], in dip; -1 fills the parent
pcontent Panel 0 56 -1 -1
actionbar ACToolbarDark 0 0 -1 56
