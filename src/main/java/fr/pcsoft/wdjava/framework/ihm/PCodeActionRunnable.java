package fr.pcsoft.wdjava.framework.ihm;

class PCodeActionRunnable
  implements Runnable
{
  
  @Override
public void run()
  {
    switch (nAction) {
    case 0:
      editableField.appelPCode(1102);
      break;
    case 1:
      editableField.appelPCode(1105);
      break;
    case 2:
      if (editableField.bAppelPCodeActif)
        editableField.appelPCode(1111);
      break;
    case 5:
      if (editableField.isPCodeMultitouch())
        editableField.appelPCode(1102);
      break;
    case 6:
      if (editableField.isPCodeMultitouch())
        editableField.appelPCode(1105);
      break;
    default:
      break;
    }
  }
  
  final Champ editableField;
  final int nAction;
  
  PCodeActionRunnable(final Champ editableField, final int action)
  {
    this.editableField = editableField;
    nAction = action;
  }
}
