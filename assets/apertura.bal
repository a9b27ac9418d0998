# Apertura: name type left top width height [parent], in dip; -1 fills the parent
Panel1 Panel 0 0 280 104
